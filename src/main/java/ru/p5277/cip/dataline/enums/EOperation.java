/*
 * Enumerates the one-byte operation codes found at byte 7 of a serial frame, with a lookup from
 * code to constant that returns _UNSUPPORTED for unknown codes.
 */
package ru.p5277.cip.dataline.enums;

import java.util.HashMap;
import java.util.Map;

public enum EOperation
{
    /**
     * ACK also names the frame made of one zero byte, which SerialPacket parses and builds as a
     * special case.
     */
    ACK(0x00),
    OK(0x06),
    READ(0x0b),
    WRITE(0x0c),
    UNKNOWN_15(0x15),
    _UNSUPPORTED(255);

    private final static Map<Integer, EOperation> ids = new HashMap<Integer, EOperation>();
    static
    {
        for (EOperation type : EOperation.values())
        {
            EOperation.ids.put(type.getId(), type);
        }
    }
    private int id;

    private EOperation(int _id)
    {
        this.id = _id;
    }

    public int getId()
    {
        return this.id;
    }

    public static EOperation fromInt(int _id)
    {
        EOperation result = EOperation.ids.get(_id);
        if (null == result)
        {
            result = _UNSUPPORTED;
        }
        return result;
    }
}
