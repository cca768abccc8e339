package com.cydatro.admin.plus;

/**
 * An interface which descriptions should implement if some of their arguments 
 * are/could be exempt from peek because part of sensible informations (password 
 * for ex.).
 */
public interface ISecuredCommandDescription extends CommandDescription {
    
	/**
	 * Checks whether a given command parameter is/could be exempt from peek. If
	 * the entry is a password, this method should return true (i.e. true = not
	 * readable)
	 * @param index the current argument index
	 * @return true if the argument cannot be read.
	 */
	boolean isArgumentSecured(int index) ;
}
