/*
 * Marker interface that adds nothing to what BaseListener declares.
 */
package unnamed;

public interface ChangeListener extends BaseListener {

}
