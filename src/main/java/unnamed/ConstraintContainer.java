/*
 * Base for constraint widget groups that measure their children through a shared measurer and
 * place them in layoutContainer. measureChild fills the single reused measureRequest on each call
 * and copies its results onto the child.
 */
package unnamed;

public abstract class ConstraintContainer extends ConstraintWidgetGroup {
  public int leftPadding = 0;
  public int topPadding = 0;
  public int rightPadding = 0;
  public int bottomPadding = 0;
  public int minWidth = 0;
  public int minHeight = 0;
  public boolean needsMeasure = false;
  public int measuredWidth = 0;
  public int measuredHeight = 0;
  public final MeasureRequest measureRequest = new MeasureRequest();
  public WidgetMeasurer solver = null;

  public final void measureChild(
      LayoutWidget iWidget,
      SizeBehavior w,
      int widthUsed,
      SizeBehavior h,
      int heightUsed) {
    // Takes the measurer from the parent the first time it is needed and caches it; the parent
    // must be a RootWidgetContainer or the cast fails.
    while (solver == null && parent != null) {
      solver = ((RootWidgetContainer) parent).measurer;
    }
    MeasureRequest measure = measureRequest;
    measure.horizontalBehavior = w;
    measure.verticalBehavior = h;
    measure.horizontalDimension = widthUsed;
    measure.verticalDimension = heightUsed;
    // The measurer writes its results into the same request, and they are then copied to the
    // child: size, whether it has a baseline, and the baseline distance.
    solver.measure(iWidget, measure);
    iWidget.setWidth(measure.measuredWidth);
    iWidget.setHeight(measure.measuredHeight);
    iWidget.hasBaseline = measure.measuredHasBaseline;
    iWidget.setBaselineDistance(measure.measuredBaseline);
  }

  public abstract void layoutContainer(int left, int right, int top, int bottom);

  @Override
  public final void resetAnchors() {
    // Only the first childCount slots are visited, and null slots are skipped.
    for (int i = 0; i < childCount; i++) {
      LayoutWidget iWidget = children[i];
      if (iWidget == null) {
        continue;
      }
      iWidget.inGroup = true;
    }
  }
}
