/*
 * Wraps another EdgeShape and draws its edge with the center moved back by a fixed offset;
 * roundness is whatever the wrapped shape reports.
 */
package unnamed;

public final class ShiftedEdgeTreatment extends BaseEdgeTreatment {
   public final EdgeShape edgeTreatment;
   public final float offset;

   public ShiftedEdgeTreatment(EdgeShape edgeTreatment, float offset) {
      super(0);
      this.edgeTreatment = edgeTreatment;
      this.offset = offset;
   }

   @Override
   public final void getEdgePath(float length, float center, float interpolation, OutlinePath path) {
      // For example, center 50 with offset 8 draws the wrapped edge centered at 42; length and
      // interpolation pass through unchanged.
      float shiftedCenter = center - this.offset;
      this.edgeTreatment.getEdgePath(length, shiftedCenter, interpolation, path);
   }

   @Override
   public final boolean isRounded() {
      return this.edgeTreatment.isRounded();
   }
}
