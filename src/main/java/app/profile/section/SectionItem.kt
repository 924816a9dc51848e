/*
 * Empty base type, so CountrySectionItem and CountryInfo can sit in one list.
 */
package app.profile.section

abstract class SectionItem
