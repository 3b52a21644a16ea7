/*
 * Runnable that acts on a Toolbar according to its mode. Mode 0 collapses the action view of the
 * menu presenter's expanded item, and any other mode calls toolbar.n().
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
  public final int mode;
  public final Toolbar toolbar;
  public ToolbarTask(Toolbar toolbar, int i) {
    this.mode = i;
    this.toolbar = toolbar;
  }

	@Override
	public final void run() {
    Toolbar toolbar = this.toolbar;

    switch (this.mode) {
      case 0:
        {
          ToolbarMenuPresenter toolbarMenuPresenter = toolbar.Q;
          ToolbarMenuItem toolbarMenuItem;
          // When there is no presenter or no expanded item, the toolbar is left unchanged.
          if (toolbarMenuPresenter == null) {
            toolbarMenuItem = null;
          } else {
            toolbarMenuItem = toolbarMenuPresenter.expandedItem;
          }
          if (toolbarMenuItem != null) {
            toolbarMenuItem.collapseActionView();
          }
        }
        break;
      default:
        toolbar.n();
        break;
    }
  }
}
