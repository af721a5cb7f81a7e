/*
 * Enumerates the two-byte function codes carried in serial frames and looks up a code's constant.
 * fromInt returns _UNSUPPORTED for unknown codes, and SerialPacket turns that into an exception
 * when parsing.
 */
package ru.p5277.cip.dataline.enums;

import java.util.HashMap;
import java.util.Map;

public enum EFunction
{
    /**
     * Codes are kept as ints, and SerialPacket writes them low byte first, so 0x0105 goes on the
     * wire as 05 01.
     */
    GET_CONTAINER_INFO(0x0105),
    GET_INTERROGATOR_INFO(0x0305),
    GET_UNKNOWN_0502(0x0205),
    GET_UNKNOWN_0f02(0x020f),
    GET_UNKNOWN_120e(0x0e12),
    GET_UNKNOWN_1205(0x0512),
    GET_UNKNOWN_0802(0x0208),
    TEMPERATURES_ARRAY(0x0907),
    DATETIME(0x0103),
    CONTAINER_ID(0x0812),
    SETPOINT(0x0112),
    COMPRESSOR_HOURS_METER(0x0612),
    HELLO(0x1401),
    _UNSUPPORTED(255);

    private final static Map<Integer, EFunction> ids = new HashMap<Integer, EFunction>();
    static
    {
        for (EFunction type : EFunction.values())
        {
            EFunction.ids.put(type.getId(), type);
        }
    }
    private int id;

    private EFunction(int _id)
    {
        this.id = _id;
    }

    public int getId()
    {
        return this.id;
    }

    public static EFunction fromInt(int _id)
    {
        EFunction result = EFunction.ids.get(_id);
        if (null == result)
        {
            result = _UNSUPPORTED;
        }
        return result;
    }
}
