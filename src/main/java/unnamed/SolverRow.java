/*
 * One row of a linear system, read as pivot = constant + the sum of each table coefficient times
 * its variable. The add methods fill a fresh row, pickPivotCandidate chooses a variable and
 * setPivotVariable solves the row for it. substituteVariable and updateFromRow fold known values,
 * or another row's definition, into this one. When substitution empties the table, the row is
 * marked solved and hasEmptyRow is set on the LinearSolver.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow {
    public LinearVariable pivot = null;
    public float constant = 0;
    public final VariableTable table;
    public final ArrayList variablesList = new ArrayList();
    public boolean isSolved = false;

    public SolverRow(SolverCache cache) {
        table = new VariableTable(this, cache);
    }

    public final void addSingleEquation(LinearSolver system, int i) {
        VariableTable variables = table;
        variables.put(system.createVariable(i), 1.0f);
        variables.put(system.createVariable(i), -1.0f);
    }

    public final void addLowerEquation(LinearVariable first, LinearVariable second, LinearVariable third, int i) {
        boolean negated = false;
        // A negative value is stored as its magnitude with every sign flipped. So i = -5 gives
        // constant 5 with first +1, second -1 and third -1, while i = 5 gives constant 5 with -1,
        // +1 and +1; an i of 0 leaves constant unchanged.
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                negated = true;
            }
            constant = i;
        }
        VariableTable variables = table;
        if (negated) {
            variables.put(first, 1.0f);
            variables.put(second, -1.0f);
            variables.put(third, -1.0f);
            return;
        }
        variables.put(first, -1.0f);
        variables.put(second, 1.0f);
        variables.put(third, 1.0f);
    }

    /**
     * Same sign rule as addLowerEquation, except that third takes the opposite sign to second.
     */
    public final void addGreaterEquation(LinearVariable first, LinearVariable second, LinearVariable third, int i) {
        boolean negated = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                negated = true;
            }
            constant = i;
        }
        VariableTable variables = table;
        if (negated) {
            variables.put(first, 1.0f);
            variables.put(second, -1.0f);
            variables.put(third, 1.0f);
            return;
        }
        variables.put(first, -1.0f);
        variables.put(second, 1.0f);
        variables.put(third, -1.0f);
    }

    public LinearVariable pickPivot(boolean[] excluded) {
        return pickPivotCandidate(excluded, null);
    }

    public boolean isEmpty() {
        // The row counts as empty only when it has no pivot, a zero constant and no table entries.
        return pivot == null && constant == 0.0f && table.size() == 0;
    }

    @Override
    public String toString() {
        LinearVariable pivot = this.pivot;
        String string = (pivot == null ? "0" : "" + pivot) + " = ";
        String append;
        float constant = this.constant;
        if ((constant != 0.0f)) {
            append = string + constant;
            // From here on, constant is reused as a flag for whether anything has been printed
            // yet, which decides between a leading "- " and the " + " or " - " separators.
            constant = 1;
        } else {
            append = string;
            constant = 0;
        }
        VariableTable table = this.table;
        int size = table.size();
        for (int i = 0; i < size; i++) {
            LinearVariable variable = table.getVariable(i);
            if (variable != null) {
                float value = table.getValue(i);
                if (value != 0.0f) {
                    String variableString = variable.toString();
                    if (constant == 0) {
                        if (value < 0.0f) {
                            append += "- ";
                            value *= -1.0f;
                        }
                    } else {
                        if (value > 0.0f) {
                            append += " + ";
                        } else {
                            append += " - ";
                            value *= -1.0f;
                        }
                    }

                    if (value == 1.0f) {
                        append += variableString;
                    } else {
                        append += value + " " + variableString;
                    }
                    constant = 1;
                }
            }
        }
        // Example: pivot a, constant 3 and coefficients x 1 and y -2 print as "a = 3.0 + x - 2.0
        // y"; a row with nothing in it prints "0 = 0.0".
        if (constant == 0) {
            return append + "0.0";
        } else {
            return append;
        }
    }

    public final LinearVariable pickPivotCandidate(boolean[] excluded, LinearVariable skipped) {
        VariableTable variables = table;
        int size = variables.size();
        LinearVariable candidate = null;
        float minValue = 0;
        for (int i = 0; i < size; i++) {
            float value = variables.getValue(i);
            if (value < 0.0f) {
                LinearVariable element = variables.getVariable(i);
                if ((excluded == null || !excluded[element.id]) && element != skipped) {
                    int type = element.type;
                    // Picks the most negative coefficient among type 3 or type 4 variables that
                    // are neither excluded by id nor skipped; ties keep the first, and null is
                    // returned when none qualifies. With -1 (type 3), -2.5 (type 4) and -4 (type
                    // 1), the -2.5 variable is chosen.
                    if ((type == 3 || type == 4) && value < minValue) {
                        minValue = value;
                        candidate = element;
                    }
                }
            }
        }
        return candidate;
    }

    public final void setPivotVariable(LinearVariable variable) {
        LinearVariable oldPivot = pivot;
        VariableTable variables = table;
        if (oldPivot != null) {
            // The old pivot moves into the table with coefficient -1 and loses its definitionId
            // before the new pivot is solved for.
            variables.put(oldPivot, -1.0f);
            pivot.definitionId = -1;
            pivot = null;
        }
        // Example: 0 = 6 + 2x - 3y solved for y removes -3, so amount is 3 and the row becomes y =
        // 2 + 0.667x; an amount of 1 needs no division.
        float amount = variables.remove(variable, true) * -1.0f;
        pivot = variable;
        if (amount == 1.0f) {
            return;
        }
        constant /= amount;
        int index = variables.head;
        int visited = 0;
        // Walks the table's linked index chain from head, stopping after count entries.
        while (index != -1 && visited < variables.count) {
            float[] values = variables.values;
            values[index] = values[index] / amount;
            index = variables.nextIndex[index];
            visited++;
        }
    }

    public final void substituteVariable(LinearSolver system, LinearVariable variable, boolean detach) {
        // Only variables with a final value are substituted; any other variable leaves the row
        // untouched.
        if (variable.isFinalValue) {
            float value = table.get(variable);
            constant += variable.computedValue * value;
            table.remove(variable, detach);
            if (detach) {
                variable.removeFromRow(this);
            }
            if (table.size() == 0) {
                isSolved = true;
                system.hasEmptyRow = true;
            }
        }
    }

    public void updateFromRow(LinearSolver system, SolverRow arrayRow, boolean simplify) {
        float add;
        VariableTable table = this.table;
        // Replaces this row's use of arrayRow's pivot with arrayRow's right side: with 2p + x + 1
        // here and p = 3 + y there, this row becomes x + 2y + 7.
        float subVariableValue = table.get(arrayRow.pivot);
        table.remove(arrayRow.pivot, simplify);
        VariableTable table2 = arrayRow.table;
        int size = table2.size();
        for (int i = 0; i < size; i++) {
            LinearVariable variable = table2.getVariable(i);
            add = subVariableValue * table2.get(variable);
            table.add(variable, add, simplify);
        }
        constant += arrayRow.constant * subVariableValue;
        if (simplify) {
            arrayRow.pivot.removeFromRow(this);
        }
        // Unlike substituteVariable, a row without a pivot is not flagged as solved here.
        if (pivot != null && table.size() == 0) {
            isSolved = true;
            system.hasEmptyRow = true;
        }
    }

}
