package c5277_interfaces;

import java.util.HexFormat;

/**
 * Stand-in for the host program's c5277_interfaces.Utils, with only the members this library uses.
 * CRC16 computes CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF, no final xor)
 * and returns the low byte first, as it goes on the wire.
 */
public class Utils
{

    public static byte[] parseHexBinary(String _hex)
    {
        return HexFormat.of().parseHex(_hex);
    }

    public static String printHexBinary(byte[] _data)
    {
        return HexFormat.of().withUpperCase().formatHex(_data);
    }

    public static byte[] CRC16(byte[] _data, int _offset, int _length)
    {
        int crc = 0xffff;
        for (int f = _offset; f < _offset + _length; f++)
        {
            crc ^= _data[f] & 0xff;
            for (int bit = 0; bit < 8; bit++)
            {
                crc = (0 != (crc & 1)) ? (crc >>> 1) ^ 0xa001 : crc >>> 1;
            }
        }
        return new byte[] { (byte) (crc & 0xff), (byte) ((crc >> 8) & 0xff) };
    }
}
