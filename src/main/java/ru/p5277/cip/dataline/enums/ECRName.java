/*
 * Maps numeric record-name ids to constants that carry an English label and, optionally, a Russian
 * one. A static map is built once from values(). fromInt looks ids up in that map and returns
 * _UNSUPPORTED for any id not listed. getText picks the label by language.
 */
package ru.p5277.cip.dataline.enums;

import c5277_interfaces.enums.ELang;

import java.util.HashMap;
import java.util.Map;

public enum ECRName
{
    CONTAINER_ID(1, "Container ID", "Идентификатор контейнера"),
    DATACORDER_DATETIME(2, "Datacorder date/time", "Датакодер дата/время"),
    SETPOINT(3, "Setpoint", "Уровень"),
    _UNSUPPORTED(255, "---");

    /**
     * Filled by the static block below and keyed by getId, so two constants sharing an id would
     * leave only the later-declared one reachable.
     */
    private final static Map<Integer, ECRName> ids = new HashMap<Integer, ECRName>();
    static
    {
        for (ECRName type : ECRName.values())
        {
            ECRName.ids.put(type.getId(), type);
        }
    }
    private int id;
    private String enText = null;
    private String ruText = null;

    private ECRName(int _id, String _text)
    {
        this.id = _id;
        this.enText = _text;
    }

    private ECRName(int _id, String _enText, String _ruText)
    {
        this.id = _id;
        this.enText = _enText;
        this.ruText = _ruText;
    }

    public int getId()
    {
        return this.id;
    }

    /**
     * Falls back to English when Russian is asked for but absent. _UNSUPPORTED has no Russian
     * text, so RUS gives "---".
     */
    public String getText(ELang _lang)
    {
        if ((ELang.RUS == _lang) && (null != this.ruText))
        {
            return this.ruText;
        }
        return this.enText;
    }

    @Override
    public String toString()
    {
        return this.enText;
    }

    public static ECRName fromInt(int _id)
    {
        ECRName result = ECRName.ids.get(_id);
        if (null == result)
        {
            result = _UNSUPPORTED;
        }
        return result;
    }
}
