/*
 * Lists the files waiting for bulk load: getMessageOperation ignores its arguments and sends one
 * GetFilesToBulkLoadOp wrapped in an ActiveUpdaterOperation, and getResultMessage renders the
 * returned FileToBulkLoad list as a text table. FilesToBulkLoadTextTableModel adapts that list to
 * the table, one row per file, with columns named by HEADERS, while an anonymous cell renderer
 * flattens string-array cells into one line per element.
 */
package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.FileToBulkLoad;
import com.cydatro.admin.hci.GetFilesToBulkLoadOp;
import com.cydatro.admin.hci.GetFilesToBulkLoadResult;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.XMLUtils;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextCellRenderer;
import com.cydatro.util.texttable.TextTable;
import com.cydatro.util.texttable.TextTableRenderer;

import java.util.ArrayList;
import java.util.List;

public class GetFilesToBulkLoadCommand extends HCICommand {
    
    @Override
    public List<TargetedOperation> getMessageOperation(String[] args) throws InvalidCommandArgumentsException {
        List<TargetedOperation> operations = new ArrayList<>();
        GetFilesToBulkLoadOp getFilesToBulkLoadOp = new GetFilesToBulkLoadOp();
        operations.add(new ActiveUpdaterOperation(getFilesToBulkLoadOp));
        return operations;
    }

    @Override
    public String getResultMessage(OperationResult result, InstanceId id) throws InvalidCommandArgumentsException {
        // The result is taken as a GetFilesToBulkLoadResult; its file list backs the table rows in
        // the model built next.
        GetFilesToBulkLoadResult filesToBulkLoadResult = (GetFilesToBulkLoadResult) result;
        FilesToBulkLoadTextTableModel filesToBulkLoadTextTableModel = new FilesToBulkLoadTextTableModel(HEADERS, filesToBulkLoadResult.getFilesToBulkLoad());
        TextTable table = new TextTable(filesToBulkLoadTextTableModel, new TextCellRenderer() {
            @Override
            public String[] render(Object value, int row, int column) {
                String[] renderingResult;
                // Each element of a String[] cell is rendered on its own and only the first entry
                // of its rendering is kept, so {"a", "b"} becomes the two lines "a" and "b" in one
                // cell.
                if (value instanceof String[]) {
                    List<String> result = new ArrayList<String>();
                    for (String s : (String[]) value) {
                        renderingResult = super.render(s, row, column);
                        if (renderingResult.length < 1 || renderingResult[0] == null)
                            throw new IllegalStateException("Expect 1 value");
                        result.add(renderingResult[0]);
                    }
                    return result.toArray(new String[result.size()]);
                } else
                    return super.render(value, row, column);
            }
        }, new TextTableRenderer());
        return table.toString();
    }
    
    public static final class FilesToBulkLoadTextTableModel implements ITextTableModel {

        private final List<String> headers;
        private final List<FileToBulkLoad> filesToBulkLoad;

        public FilesToBulkLoadTextTableModel(List<String> headers, List<FileToBulkLoad> filesToBulkLoad) {
            this.headers = headers;
            this.filesToBulkLoad = filesToBulkLoad;
        }

        public int getColumnCount() {
            return headers.size();
        }

        public String getColumnName(int columnIndex) {
            return headers.get(columnIndex);
        }

        public int getRowCount() {
            return filesToBulkLoad.size();
        }

        public boolean hasNamedColumn() {
            return true;
        }

        /**
         * Column indexes follow HEADERS order: 0 file name, 1 creation date formatted by XMLUtils,
         * 2 source instance type name, 3 error flag as "true" or "false"; any other index yields
         * null.
         */
        public Object getValue(int rowIndex, int columnIndex) {
            FileToBulkLoad ftbl = filesToBulkLoad.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return ftbl.getFileName();
                case 1:
                    return XMLUtils.formatDateTime(ftbl.getCreationDate());
                case 2:
                    return ftbl.getFromInstanceType().getName();
                case 3:
                    return Boolean.valueOf(ftbl.isInError()).toString();
            }
            return null;
        }

    }

    /**
     * The order here fixes the column indexes that getValue relies on, and the size gives
     * getColumnCount, so adding a header needs a matching case there.
     */
    private static final List<String> HEADERS = new ArrayList<String>();
    static {
        HEADERS.add("FILENAME");
        HEADERS.add("CREATION_DATE");
        HEADERS.add("INSTANCE_TYPE");
        HEADERS.add("IN_ERROR");
    }
    
}
