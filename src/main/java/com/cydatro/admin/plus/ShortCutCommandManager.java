/*
 * Maps shortcut strings to command codes in a HashMap; looking up a key that was never registered
 * returns null.
 */
package com.cydatro.admin.plus;

import java.util.HashMap;

public class ShortCutCommandManager {
  private HashMap<String,String> commandCodes;

  public ShortCutCommandManager() {
    commandCodes = new HashMap<String,String>();
  }

  public void addCommandCode(String[] entries, String commandCode) {
    int i = entries.length - 1;
    while (i >= 0) {
      // Registering a shortcut already mapped to another command replaces the earlier mapping.
      commandCodes.put(entries[i], commandCode); 
      i--;
    }
  }

  public String getCommandCode(String key) {
    return commandCodes.get(key);
  }
}
