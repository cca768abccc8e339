package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.metric.IMetric;
import com.cydatro.metric.hci.MetricModel;
import com.cydatro.metric.hci.SearchMetricOp;
import com.cydatro.util.XMLResourceBundleControl;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Description assistant for MetricListCommand.
 * @see com.cydatro.admin.plus.MetricListCommand
 * @see com.cydatro.admin.plus.CommandDescription
 */
public class MetricListCommandDescription implements CommandDescription 
{
    /**
     * @see com.cydatro.admin.plus.CommandDescription#getCommandCode()
     */
    @Override
	public String getCommandCode()
    {
        // A missing key throws MissingResourceException at each call.
        return resources.getString("code");
    }

    /**
     * @see com.cydatro.admin.plus.CommandDescription#getShortCuts()
     */
    @Override
	public String[] getShortCuts()
    {
        // Whitespace is stripped before splitting, so "a, b" gives ["a","b"]. An empty value gives
        // one empty string, not an empty array.
        return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
    }

    /**
     * @see com.cydatro.admin.plus.CommandDescription#getDescription(boolean)
     */
    @Override
	public String[] getDescription(boolean verbose) 
    {
        if(verbose)
        {
            return new String[] 
           	{
           		resources.getString("description"), 
           		resources.getString("see.also")
           	};
        }
       
        return new String[]
      	{
           	resources.getString("short.description")
        };
    }

    /**
     * @see com.cydatro.admin.plus.CommandDescription#getUsage()
     */
    @Override
	public String getUsage()
    {
        // Argument order must match the template: {0} gets the status list and {1} the metric
        // list. MessageFormat treats single quotes in the template as escapes.
        return MessageFormat.format(	resources.getString("usage"),
        								getStatusList(),
        								getMetrics());
    }
    
    /**
     * Returns a String list of all existing metrics.
     * @return a String list of all existing metrics, comma separated and
     * enclosed in parentheses.
     */
    private String getMetrics()
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append('(');
    	
    	for( IMetric.MetricId metricId : IMetric.MetricId.values() )
    	{
    		// A length above 1 means a name already follows the opening parenthesis, so separators
    		// go only between names. Names A and B give "(A, B)"; no values give "()".
    		if( sb.length() > 1 )
    		{
    			sb.append(", ");
    		}
    		
    		sb.append(metricId.getName());
    	}
    	
    	sb.append(')');
    	
        return sb.toString();
    }

    /**
     * Returns a String list of all existing Metric status.
     * @return a String list of all existing Metric status, comma separated
     * and enclosed in parentheses.
     */
    private String getStatusList()
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append('(');
    	
    	for( MetricModel.MetricStatus status : MetricModel.MetricStatus.values() )
    	{
    		// Same rule as the metric list: the separator is added only after the first entry.
    		if( sb.length() > 1 )
    		{
    			sb.append(", ");
    		}
    		
    		sb.append(status.getName());
    	}
    	
    	sb.append(')');
    	
    	return sb.toString();
    }

	/**
	 * Always returns an empty string.
	 * @see com.cydatro.admin.plus.CommandDescription#getUserMessage(int)
	 */
	@Override
	public String getUserMessage(int argumentIndex)
	{
		return "";
	}

	/**
	 * Returns zero as the command never has any argument. 
	 * @return zero
	 * @see com.cydatro.admin.plus.CommandDescription#getArgumentsCount()
	 */
	@Override
	public int getArgumentsCount()
	{
		return 0;
	}

	/**
	 * Returns a list containing the availability of the SearchMetricOp 
	 * for the different server types.
	 * @see com.cydatro.admin.plus.CommandDescription#getAvailabilities()
	 */
	@Override
	public List<Availability> getAvailabilities()
	{
		// Availability follows that of SearchMetricOp, looked up by its fully qualified class
		// name.
		return OperationAvailability
				.getAvailabilities(SearchMetricOp.class.getName());
	}

	/**
	 * access to resources of the command
	 */
	private static ResourceBundle resources = ResourceBundle
			.getBundle("com.cydatro.admin.plus.resources.MetricListCommandDescription",
					new XMLResourceBundleControl());
}
