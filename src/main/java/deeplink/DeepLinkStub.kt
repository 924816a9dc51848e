/*
 * Declares an empty class with no members or behavior.
 */
package deeplink

class DeepLinkStub
