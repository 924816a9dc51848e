/*
 * Common base type for the items shown in the help list.
 */
package app.userhelp

abstract class HelpItemBase
