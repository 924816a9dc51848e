/*
 * Empty subclass that adds nothing to the CreationExtras type it extends.
 */
package app.excel2;

import sSs555S5sS.CreationExtras;

public class SheetSegment extends CreationExtras {
}
