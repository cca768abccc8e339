package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.pnr.hci.DeleteBatchRatingGroupOp;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the GroupDelCommand
 *
 * @see GroupDelCommand
 */
public class GroupDelCommandDescription implements CommandDescription {

  /**
   * @see CommandDescription#getUserMessage(int)
   */
  public String getUserMessage(int argumentIndex) {
    String userMessage = "";
    // There is only a default branch, so every count returns the same prompt.
    switch(argumentIndex) {
      default :
        userMessage = resources.getString("delGroup.parameter");
    }//end switch
    return userMessage;
  }//end getUserMessage

  /**
   * @see CommandDescription#getArgumentsCount()
   */
  public int getArgumentsCount() {
    // One argument, matching the single parameter GroupDelCommand reads.
    return 1;
  }//end getArgumentsCount

  /**
    * @see CommandDescription#getShortCuts()
    */
  public String[] getShortCuts() {
    //get the shortcuts from ResourceBundle properties format :
    // shortcuts=<short 1>, [<short2>...]
    return resources.getString("shortcuts").replaceAll("\\s", "").split(",");
  }//end getShortCuts

  /**
   * @see CommandDescription#getCommandCode()
   */
  public String getCommandCode() {
    return resources.getString("code");
  }//end getCommandCode

  /**
   * @see CommandDescription#getUsage()
   */
  public String getUsage() {
    return resources.getString("usage");
  }//end getUsage

  /**
   * @see CommandDescription#getDescription(boolean)
   */
  public String[] getDescription(boolean verbose) {
    // Verbose output is description plus see.also. Otherwise it is one short description.
    if (verbose) {
      return new String[] {
        resources.getString("description"),
        resources.getString("see.also")};
    }//end if
    return new String[] {resources.getString("short.description")};
  }//end getDescription

  /* (non-Javadoc)
   * @see com.cydatro.admin.plus.CommandDescription#getAvailabilities()
   */
  public List<Availability> getAvailabilities() {
    // The key is the fully qualified name of DeleteBatchRatingGroupOp, so renaming or moving that
    // class changes the lookup.
    return OperationAvailability.getAvailabilities(DeleteBatchRatingGroupOp.class.getName());
  }

  /**
   * The bundle is read during class initialization. A missing bundle makes the class fail to load
   * with ExceptionInInitializerError.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.GroupDelCommandDescription",
      Locale.getDefault(),
      new XMLResourceBundleControl());
}//end GroupDelCommandDescription
