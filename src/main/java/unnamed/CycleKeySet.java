/*
 * Collects keys with integer times and float values. build sorts the keys, drops repeated times
 * and fits a curve, which getValue then evaluates. Subclasses apply a value to a view in
 * setProperty. getValue needs build to have run with at least one point, because easing stays null
 * until then.
 */
package unnamed;

import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;

/** Keyed values of a cycle-based property, fitted to a curve by {@link #build}. */
public abstract class CycleKeySet {
  public CurveFunction easing;
  public int count;
  /**
   * Parallel arrays: times[i] pairs with values[i], and only the first count entries are in use.
   */
  public int[] times = new int[10];
  public float[] values = new float[10];
  public String type;

  public final float getValue(float period) {
    return (float) easing.evaluate(period);
  }

  public abstract void setProperty(View view, float value);

  public void addPoint(int index, float value) {
    // Both arrays double together when full; for example, the eleventh point grows them from 10 to
    // 20 slots.
    if (times.length < count + 1) {
      times = Arrays.copyOf(times, times.length * 2);
      values = Arrays.copyOf(values, values.length * 2);
    }
    times[count] = index;
    values[count] = value;
    count++;
  }

  public void build(int curveType) {
    if (count == 0) {
      return;
    }
    // Sort by time with an explicit-stack quicksort, keeping values paired.
    int[] stack = new int[times.length + 10];
    int top = 0;
    // Each pending range is pushed high then low, so pops yield low first. After partitioning, the
    // pivot sits at store and both sides around it are pushed.
    stack[top++] = count - 1;
    stack[top++] = 0;
    while (top > 0) {
      int low = stack[--top];
      int high = stack[--top];
      if (low < high) {
        int pivot = times[high];
        int store = low;
        for (int j = low; j < high; j++) {
          if (times[j] <= pivot) {
            int t = times[store];
            times[store] = times[j];
            times[j] = t;
            float v = values[store];
            values[store] = values[j];
            values[j] = v;
            store++;
          }
        }
        int t = times[store];
        times[store] = times[high];
        times[high] = t;
        float v = values[store];
        values[store] = values[high];
        values[high] = v;
        stack[top++] = store - 1;
        stack[top++] = low;
        stack[top++] = high;
        stack[top++] = store + 1;
      }
    }
    // Calculate how many unique times there are.
    int unique = 1;
    for (int i = 1; i < count; i++) {
      if (times[i - 1] != times[i]) {
        unique++;
      }
    }
    double[] time = new double[unique];
    double[][] value = new double[unique][1];
    int cursor = 0;
    for (int i = 0; i < count; i++) {
      // Keep only one value for each distinct time.
      if (i > 0 && times[i] == times[i - 1]) {
        continue;
      }
      // Times are scaled by 0.01, so a key at 50 lands at 0.5 on the curve's axis.
      time[cursor] = times[i] * 0.01;
      value[cursor][0] = values[i];
      cursor++;
    }
    // The curve gets one time and one single-column value row per distinct time.
    easing = CurveFunction.create(curveType, time, value);
  }

  @Override
  public final String toString() {
    // Starts from type and appends each key as "[time , value] ", with the value rounded to at
    // most two decimals; for example, 1.234 prints as 1.23.
    String str = type;
    DecimalFormat df = new DecimalFormat("##.##");
    for (int i = 0; i < count; i++) {
      str += "[" + times[i] + " , " + df.format(values[i]) + "] ";
    }
    return str;
  }
}
