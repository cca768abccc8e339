package com.cydatro.admin.plus;

/**
 * An interface which descriptions implement if they have initialisation
 * code to be executed after they have been registered, instead of in
 * their constructors.
 */
public interface IPreCommandDescription extends CommandDescription {
	/**
	 * Performs the initialisation of this description.
	 */
	void initPreCommandDescription();
}
