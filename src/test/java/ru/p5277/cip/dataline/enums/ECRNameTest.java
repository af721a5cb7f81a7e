/*
 * Checks ECRName lookup by code: code 3 gives its Russian or English text, a null language falls
 * back to English, and an unknown code maps to _UNSUPPORTED, shown as "---".
 */
package ru.p5277.cip.dataline.enums;

import static org.junit.Assert.assertEquals;

import c5277_interfaces.enums.ELang;

import org.junit.Test;

public class ECRNameTest
{

    @Test
    public void textsByLanguage()
    {
        assertEquals("Уровень", ECRName.fromInt(3).getText(ELang.RUS));
        assertEquals("Setpoint", ECRName.fromInt(3).getText(ELang.ENG));
        assertEquals("Setpoint", ECRName.fromInt(3).getText(null));
        assertEquals(ECRName._UNSUPPORTED, ECRName.fromInt(99));
        assertEquals("---", ECRName.fromInt(99).getText(ELang.RUS));
    }
}
