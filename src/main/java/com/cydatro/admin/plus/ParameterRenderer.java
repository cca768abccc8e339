/*
 * Turns one AdminParameterModel into a two-column text table of localized labels and values.
 * render picks one of three ITextTableModel classes by persistence and source. It pairs that model
 * with ParameterTextCellRenderer and a TextTableRenderer, then returns the TextTable's string
 * form. Each model's getValue puts a localized label in column 0. Column 1 holds either a String
 * or a String[] of value lines, and the cell renderer passes Strings to the base renderer but uses
 * arrays as they are. All three models send raw values through getParameterValue, which swaps
 * three marker strings for localized text.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.AdminParameterModel;
import com.cydatro.parameter.Source;
import com.cydatro.util.texttable.Alignment;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextCellRenderer;
import com.cydatro.util.texttable.TextTable;
import com.cydatro.util.texttable.TextTableRenderer;

import java.util.ResourceBundle;

public class ParameterRenderer {

    /**
     * Regex matching a newline or a comma. Only MemoryParameterTextTableModel splits on it, so
     * "a,b\nc" becomes ["a", "b", "c"] there, while the other two models split on newline alone
     * and give ["a,b", "c"].
     */
    private static final String SPLIT_PARAM_VALUE_REGEXP = "\\n|,";


    public static String render(ResourceBundle resources, AdminParameterModel model) {
        TextTable textTable = null;

        // Non-persistent parameters from the INDICATOR source get the 3-row indicator table, and
        // other non-persistent ones get the 5-row memory table. Persistent parameters get the
        // 4-row table whatever their source.
        if (!model.isPersistent()) {
            if (model.getSource() == Source.INDICATOR) {
                textTable = new TextTable(new IndicatorParameterTextTableModel(resources, model), new ParameterTextCellRenderer(),
                        new TextTableRenderer());
            } else {
                textTable = new TextTable(new MemoryParameterTextTableModel(resources, model), new ParameterTextCellRenderer(),
                        new TextTableRenderer());
            }
        } else {
            textTable = new TextTable(new PersistentParameterTextTableModel(resources, model), new ParameterTextCellRenderer(),
                    new TextTableRenderer());
        }

        return textTable.toString();
    }


    /**
     * Maps the marker "unset", the marker "unknown" and a run of ten asterisks to the localized
     * texts under parameter.value.unset, parameter.value.unknown and parameter.value.hidden. Any
     * other value is returned as it is, so the caller splits the raw text into lines.
     */
    private static String getParameterValue(ResourceBundle resources, String value) {
        if ("unset".equals(value)) {
            return resources.getString("parameter.value.unset");
        }

        if ("unknown".equals(value)) {
            return resources.getString("parameter.value.unknown");
        }

        if ("**********".equals(value)) {
            return resources.getString("parameter.value.hidden");
        }

        return value;
    }


    /**
     * Three rows: the name with the memory scope and target, the access mode with a fixed
     * INDICATOR tag, and the current value split on newlines only.
     */
    public static final class IndicatorParameterTextTableModel implements ITextTableModel {

        private final AdminParameterModel parameter;
        private final ResourceBundle      resources;


        public IndicatorParameterTextTableModel(ResourceBundle resources, AdminParameterModel param) {
            this.parameter = param;
            this.resources = resources;
        }


        /**
         * None of the columns are named, so getColumnName returns null for every index.
         */
        @Override
        public boolean hasNamedColumn() {
            return false;
        }


        @Override
        public int getColumnCount() {
            return 2;
        }


        @Override
        public String getColumnName(int index) {
            return null;
        }


        @Override
        public int getRowCount() {
            return 3;
        }


        @Override
        public Object getValue(int row, int col) {
            // Every branch returns, so no case falls through to the next; rows outside 0 to 2 get
            // null.
            switch (row) {
            case 0: {
                if (col == 0) {
                    return resources.getString("parameter.name");
                } else {
                    // Builds "name (scope text, target)", for example "timeout (memory text,
                    // node1)"; append(Object) writes the target through String.valueOf.
                    StringBuffer buf = new StringBuffer(parameter.getName());
                    buf.append(" (");
                    buf.append(resources.getString("scope.memory"));
                    buf.append(", ");
                    buf.append(parameter.getTarget());
                    buf.append(")");
                    return buf.toString();
                }
            }

            case 1: {
                if (col == 0) {
                    return resources.getString("parameter.access");
                } else {
                    StringBuffer buf = new StringBuffer();

                    if (parameter.isModifiable()) {
                        buf.append(resources.getString("parameter.access.rw"));
                    } else {
                        buf.append(resources.getString("parameter.access.r"));
                    }

                    // The tag is the fixed literal INDICATOR here, while the persistent model
                    // appends the parameter's own getSource().
                    buf.append(" (INDICATOR)");
                    return buf.toString();
                }
            }

            case 2:
                if (col == 0) {
                    return resources.getString("parameter.value.memory");
                }

                String value = getParameterValue(this.resources, parameter.getValue());
                // Returns a String[] rather than a String, which ParameterTextCellRenderer uses
                // directly as the cell's lines; "a\nb" becomes two lines.
                return value.split("\n");

            default:
                return null;
            }
        }

    }


    /**
     * Four rows: the name with the persistent scope and target, the access mode tagged with the
     * parameter's source, the default value and the stored value. Both values are split on
     * newlines only.
     */
    public static final class PersistentParameterTextTableModel implements ITextTableModel {

        private final AdminParameterModel parameter;
        private final ResourceBundle      resources;


        public PersistentParameterTextTableModel(ResourceBundle resources, AdminParameterModel param) {
            this.parameter = param;
            this.resources = resources;
        }


        @Override
        public boolean hasNamedColumn() {
            return false;
        }


        @Override
        public int getColumnCount() {
            return 2;
        }


        @Override
        public String getColumnName(int index) {
            return null;
        }


        @Override
        public int getRowCount() {
            return 4;
        }


        @Override
        public Object getValue(int row, int col) {

            switch (row) {
            case 0: {
                if (col == 0) {
                    return resources.getString("parameter.name");
                } else {
                    StringBuffer buf = new StringBuffer(parameter.getName());
                    buf.append(" (");
                    buf.append(resources.getString("scope.persistent"));
                    buf.append(", ");
                    buf.append(parameter.getTarget().toString());
                    buf.append(")");
                    return buf.toString();
                }
            }

            case 1: {
                if (col == 0) {
                    return resources.getString("parameter.access");
                } else {
                    StringBuffer buf = new StringBuffer();

                    if (parameter.isModifiable()) {
                        buf.append(resources.getString("parameter.access.rw"));
                    } else {
                        buf.append(resources.getString("parameter.access.r"));
                    }

                    // The source is shown in parentheses after the access text, using its
                    // toString().
                    buf.append(" (");
                    buf.append(parameter.getSource().toString());
                    buf.append(")");
                    return buf.toString();
                }
            }

            case 2:
                if (col == 0) {
                    return resources.getString("parameter.value.default");
                }

                String value = getParameterValue(this.resources, parameter.getDefaultValue());
                return value.split("\n");

            case 3: {
                if (col == 0) {
                    return resources.getString("parameter.value.persistent");
                }

                // value is the local declared under case 2. A switch body is one scope, so this
                // case assigns it before reading it, and moving or deleting case 2 stops this from
                // compiling.
                value = getParameterValue(this.resources, parameter.getValue());
                return value.split("\n");
            }

            default:
                return null;
            }
        }

    }


    /**
     * Five rows: the name with the memory scope and target, plain access text, then the init
     * value, the default value and the current value, each split on newlines and commas.
     */
    public static final class MemoryParameterTextTableModel implements ITextTableModel {

        private final AdminParameterModel parameter;
        private final ResourceBundle      resources;


        public MemoryParameterTextTableModel(ResourceBundle resources, AdminParameterModel param) {
            this.parameter = param;
            this.resources = resources;
        }


        @Override
        public boolean hasNamedColumn() {
            return false;
        }


        @Override
        public int getColumnCount() {
            return 2;
        }


        @Override
        public String getColumnName(int index) {
            return null;
        }


        @Override
        public int getRowCount() {
            return 5;
        }


        @Override
        public Object getValue(int row, int col) {

            switch (row) {
            case 0: {
                if (col == 0) {
                    return resources.getString("parameter.name");
                } else {
                    StringBuffer buf = new StringBuffer(parameter.getName());
                    buf.append(" (");
                    buf.append(resources.getString("scope.memory"));
                    buf.append(", ");
                    buf.append(parameter.getTarget());
                    buf.append(")");
                    return buf.toString();
                }
            }

            case 1:
                if (col == 0) {
                    return resources.getString("parameter.access");
                }

                // Unlike the other two models, this row returns the access text alone, with no
                // parenthesised source tag.
                if (parameter.isModifiable()) {
                    return resources.getString("parameter.access.rw");
                } else {
                    return resources.getString("parameter.access.r");
                }

            case 2:
                if (col == 0) {
                    return resources.getString("parameter.value.init");
                }

                String value = getParameterValue(this.resources, parameter.getInitValue());
                // Splitting on commas also breaks a comma-separated list into one line per item,
                // so "x,y" shows as two lines.
                return value.split(SPLIT_PARAM_VALUE_REGEXP);

            case 3:
                if (col == 0) {
                    return resources.getString("parameter.value.default");
                }

                // value is the local declared under case 2; cases 3 and 4 reuse it by assigning
                // before reading.
                value = getParameterValue(this.resources, parameter.getDefaultValue());
                return value.split(SPLIT_PARAM_VALUE_REGEXP);

            case 4:
                if (col == 0) {
                    return resources.getString("parameter.value.memory");
                }

                value = getParameterValue(this.resources, parameter.getValue());
                return value.split(SPLIT_PARAM_VALUE_REGEXP);

            default:
                return null;
            }
        }

    }


    /**
     * Every cell gets LEFT_TOP alignment, whatever its row or column.
     */
    public static final class ParameterTextCellRenderer extends TextCellRenderer {

        @Override
        public Alignment getAlignment(int row, int col) {
            return Alignment.LEFT_TOP;
        }


        @Override
        public String[] render(Object o, int row, int col) {
            // The models return only String or String[]. Strings go through the base renderer and
            // anything else is cast to String[], so a model returning another type fails here with
            // ClassCastException.
            if (o instanceof String) {
                return super.render(o, row, col);
            }

            return (String[]) o;
        }

    }

}
