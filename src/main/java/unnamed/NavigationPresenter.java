/*
 * Lets a caller pause and resume a navigation menu presenter's updates through one flag.
 */
package unnamed;

/**
 * The menu presenter of a navigation view (Material NavigationMenuPresenter); RunnableTask case 15
 * suspends its updates.
 */
public interface NavigationPresenter {
    void setUpdateSuspended(boolean suspended);
}
