package com.cydatro.admin.plus;

import com.cydatro.hci.internal.Availability;
import com.cydatro.hci.internal.OperationAvailability;
import com.cydatro.pnr.hci.ModifyBatchRatingGroupOp;
import com.cydatro.util.XMLResourceBundleControl;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description of the GroupModCommand
 * @see GroupModCommand
 */
public class GroupModCommandDescription implements CommandDescription {

  /**
   * @see CommandDescription#getUserMessage(int)
   */
  public String getUserMessage(int argumentIndex) {
    String userMessage = "";
    // Count 0 gives parameter1 and count 1 gives parameter2. Any other count, including a negative
    // one, gives parameter3.
    switch(argumentIndex) {
      case 0 :
        userMessage = resources.getString("modGroup.parameter1");
        break;
      case 1 :
        userMessage = resources.getString("modGroup.parameter2");
        break;
      default :
        userMessage = resources.getString("modGroup.parameter3");
    }//end switch
    return userMessage;
  }//end getUserMessage

  /**
   * @see CommandDescription#getArgumentsCount()
   */
  public int getArgumentsCount() {
    // This must stay equal to the three prompts above and the three parameters GroupModCommand
    // reads.
    return 3;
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
    // The key is the fully qualified name of ModifyBatchRatingGroupOp, so renaming or moving that
    // class changes the lookup.
    return OperationAvailability.getAvailabilities(ModifyBatchRatingGroupOp.class.getName());
  }

  /**
   * The bundle is read during class initialization with the default locale of that moment. A
   * missing bundle makes the class fail to load.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle("com.cydatro.admin.plus.resources.GroupModCommandDescription",
      Locale.getDefault(),
      new XMLResourceBundleControl());

}//end GroupModCommandDescription
