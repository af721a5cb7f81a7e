package c5277_interfaces.enums;

/**
 * Stand-in for the host program's c5277_interfaces.enums.ELang: the languages of displayed texts.
 */
public enum ELang
{
    RUS,
    ENG
}
