package com.cydatro.admin.plus;

import com.cydatro.admin.hci.ActiveUpdaterOperation;
import com.cydatro.admin.hci.InstanceId;
import com.cydatro.admin.hci.TargetedOperation;
import com.cydatro.hci.OperationFailureException;
import com.cydatro.hci.OperationResult;
import com.cydatro.hci.XMLUtils;
import com.cydatro.metric.IMetric;
import com.cydatro.metric.hci.MetricModel;
import com.cydatro.metric.hci.MetricSearchFilterModel;
import com.cydatro.metric.hci.SearchMetricOp;
import com.cydatro.metric.hci.SearchMetricResult;
import com.cydatro.udr.hci.AttributeDescriptionModel;
import com.cydatro.udr.hci.ConstraintObject;
import com.cydatro.util.XMLResourceBundleControl;
import com.cydatro.util.texttable.ITextTableModel;
import com.cydatro.util.texttable.TextTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Report the metrics matching the given filters
 */

public class MetricListCommand extends HCICommand {

    @Override
    public List<TargetedOperation> getMessageOperation(
            String[] parameters) throws InvalidCommandArgumentsException
    {
        List<TargetedOperation> result = new ArrayList<TargetedOperation>();
        SearchMetricOp searchOp=new SearchMetricOp();
        MetricSearchFilterModel filter = new MetricSearchFilterModel();
        searchOp.setFilter(filter);
        // parameters must not be null; index 0 is the command word and is skipped.
        int count = parameters.length;
        for(int i=1;i<count;i++) {//parameters[0] is the command
            // splits the command
            String parameter=parameters[i];
            // Splitting on any of =, > or < must give exactly two parts. "cpu=5" passes, but
            // "cpu>=5" gives three parts ("cpu", "", "5") and is rejected. "cpu=" gives one part,
            // since trailing empty strings are dropped, and is rejected too.
            String[] parts=parameter.split("[=><]");
            if(parts.length!=2)
                throw new InvalidCommandArgumentsException(parameter);
            String name=parts[0];
            String value=parts[1];
            // With exactly one operator present, its position selects the constraint form, checked
            // in the order =, <, >. An operator at position 0 (empty name) matches none of the >0
            // tests and sets no constraint.
            int posEqual=parameter.indexOf('=');
            int posLt=parameter.indexOf('<');
            int posGt=parameter.indexOf('>');
            AttributeDescriptionModel adm=new AttributeDescriptionModel();
            adm.setGroup("main");
            adm.setName(name);
            if("date".equals(name)) {
                if(posEqual>0) {
                    // = builds an equality constraint; < builds a range with NULL as the lower end
                    // and the value as the upper; > builds the reverse.
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/E/DA/"+value));
                } else if(posLt>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/R/DA/NULL/0/"+value+"/1/"));
                } else if(posGt>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/R/DA/"+value+"/1/NULL/0/"));
                }
            } else if("status".equals(name)) {
                // The status text must name a known MetricStatus or the argument is rejected; the
                // constraint carries the status's numeric id rather than the text.
                MetricModel.MetricStatus status=MetricModel.MetricStatus.getMetricStatus(value);
                if(status==null)
                    throw new InvalidCommandArgumentsException(parameter);
                if(posEqual>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/E/I/"+status.getId()));
                } else if(posLt>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/R/I/NULL/0/"+status.getId()+"/1/"));
                } else if(posGt>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/R/I/"+status.getId()+"/1/NULL/0/"));
                }
            } else {
                // Any other name must be a known metric id, and its value is placed in the L
                // constraint as typed, with no check here.
                IMetric.MetricId metricId=IMetric.MetricId.getMetricId(name);
                if(metricId==null)
                    throw new InvalidCommandArgumentsException(parameter);
                if(posEqual>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/E/L/"+value));
                } else if(posLt>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/R/L/NULL/0/"+value+"/1/"));
                } else if(posGt>0) {
                    adm.setConstraint(ConstraintObject.createConstraintFromString("/R/L/"+value+"/1/NULL/0/"));
                }
            }
            // Only arguments that produced a constraint are added to the filter; with no arguments
            // the filter has no selections.
            if(adm.getConstraint()!=null) {
                filter.addAttributeSelection(adm);
            }
        }
        // The whole filter travels as one search operation wrapped for the active updater.
        result.add(new ActiveUpdaterOperation(searchOp));
        return result;
    }

    @Override
    public String getResultMessage(OperationResult result, InstanceId instanceId)
            throws InvalidCommandArgumentsException
    {
        // A reply that is not a SearchMetricResult is cast to OperationFailureException and its
        // message returned, so other reply types throw ClassCastException.
        if(result instanceof SearchMetricResult) {
            SearchMetricResult r=(SearchMetricResult)result;
            return getTextTable(r.getResult());
        } else {
            OperationFailureException e=(OperationFailureException)result;
            return e.getMessage();
        }
    }
    
    /**
     * Writes the count line first, then appends the table text after a newline.
     */
    private final static String getTextTable(final List<MetricModel> metricList)
    {
        StringBuffer sb=new StringBuffer();
        sb.append(resources.getString("listMetric.metricCount"));
        sb.append(metricList.size());
        sb.append('\n');
        
        ITextTableModel tableModel= new ITextTableModel() {
                public int getColumnCount() {
                    // Two fixed columns precede one column per metric id, so column c maps to
                    // MetricId.values()[c-2]; column 2 is the first id, in declaration order.
                    return IMetric.MetricId.values().length+2;
                }
                public String getColumnName(int index)
                {
                    if(index==0) {
                        return resources.getString("listMetric.date");
                    } else if(index==1){
                        return resources.getString("listMetric.status");
                    }
                    return resources.getString("listMetric."+IMetric.MetricId.values()[index-2].getName());
                }
                public int getRowCount() {
                    return metricList.size();
                }
                public String getValue(int row, int col) {
                    if(col==0)
                        return XMLUtils.formatDateTime(metricList.get(row).getDate());
                    else if(col==1)
                        return resources.getString("listMetric."+metricList.get(row).getStatus().getName());
                    else
                        return String.valueOf(metricList.get(row).getValue(IMetric.MetricId.values()[col-2]));
                }
                public boolean hasNamedColumn() {
                    return true;
                }
        };
        // The table is built from the model alone, with no custom cell or table renderer.
        TextTable table=new TextTable(tableModel);
        sb.append(table.toString());
        return sb.toString();
    }
    
    /**
     * Labels come from an XML-backed bundle chosen for the default locale when the class loads.
     */
    private static ResourceBundle resources =
        ResourceBundle.getBundle("com.cydatro.admin.plus.resources.MetricListCommand",
                Locale.getDefault(),
                new XMLResourceBundleControl());
}
