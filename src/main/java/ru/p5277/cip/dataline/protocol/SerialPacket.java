/*
 * Parses and builds frames for a serial link. A frame has 16-bit source and destination addresses
 * (low byte first), a data length byte, an unidentified word, an operation byte, dataLength data
 * bytes and two check bytes from Utils.CRC16 over everything before them. When a function is
 * present, the data starts with an unidentified octet and a two-byte function code, with the body
 * from byte 11. A frame of one zero byte is an ACK. Received packets are decoded into a Body
 * chosen by operation and function; outgoing ones are serialized by buildData.
 */
package ru.p5277.cip.dataline.protocol;

import c5277_interfaces.Packet;
import c5277_interfaces.Utils;

import ru.p5277.cip.dataline.enums.EFunction;
import ru.p5277.cip.dataline.enums.EOperation;
import ru.p5277.cip.dataline.protocol.primitives.DLDate;
import ru.p5277.cip.dataline.protocol.primitives.DLDateTime;
import ru.p5277.cip.dataline.protocol.primitives.DLFloat2b;
import ru.p5277.cip.dataline.protocol.primitives.DLNumber4b;
import ru.p5277.cip.dataline.protocol.primitives.DLString;
import ru.p5277.cip.dataline.protocol.primitives.DLTime;

public class SerialPacket extends Packet {

    /**
     * DST_ADDR is the destination filled in by the (operation, source) constructor.
     */
    public static final int SRC_ADDRx24 = 0x24;
    public static final int SRC_ADDRx30 = 0x30;
    public static final int DST_ADDR = 0xef;
    private int srcAddr;
    private int dstAddr;
    /**
     * Bytes 5-6, low byte first; kept as read from a parsed frame and zero for packets built from
     * values.
     */
    private int unknownWord = 0;
    private EOperation eo;
    /**
     * Byte 8 when a function is present; zero for packets built from values.
     */
    private int unknownOctet = 0;
    private EFunction ef;
    /**
     * Number of bytes between the 8-byte header and the two check bytes. It is stored in one byte,
     * so only 0 to 255 can be sent.
     */
    private int dataLength;
    private Body body;

    public SerialPacket()
    {
    }

    public SerialPacket(byte[] _data)
    {
        super(_data);
    }

    /**
     * Decodes a received packet. A frame shorter than its length byte implies (8 + dataLength + 2
     * bytes) makes the array reads throw. Mismatched check bytes throw "Invalid CRC", and unknown
     * operations or functions throw UnsupportedOperationException.
     */
    public SerialPacket(Packet _packet) throws Exception
    {
        super(_packet);
        System.out.println("$$$1:" + Utils.printHexBinary(this.rawData));
        // skip leading zero bytes
        int realBegin = 0;
        // Leading zero bytes are dropped, but the last byte stays, so a lone zero byte is an ACK.
        for (realBegin = 0; realBegin < this.rawData.length - 1; realBegin++)
        {
            if (0 != this.rawData[realBegin])
            {
                break;
            }
        }
        System.out.println("$$$2:" + Integer.toString(realBegin));
        if (0 != realBegin)
        {
            byte[] tmp = new byte[this.rawData.length - realBegin];
            System.arraycopy(this.rawData, realBegin, tmp, 0, tmp.length);
            this.rawData = tmp;
        }
        System.out.println("$$$3:" + Utils.printHexBinary(this.rawData));
        // After trimming, a single zero byte is an ACK and no other field is read.
        if ((1 == this.rawData.length) && (0x00 == (this.rawData[0] & 0xff)))
        {
            this.eo = EOperation.ACK;
        }
        else
        {
            // Little-endian: bytes 24 00 give address 0x0024.
            this.srcAddr = (this.rawData[1] & 0xff) * 256 + (this.rawData[0] & 0xff);
            this.dstAddr = (this.rawData[3] & 0xff) * 256 + (this.rawData[2] & 0xff);
            this.dataLength = this.rawData[4] & 0xff;

            // The check covers bytes 0 to 7 + dataLength; for dataLength 5, bytes 0-12 are
            // compared against bytes 13 and 14.
            byte[] crc = Utils.CRC16(this.rawData, 0, 8 + this.dataLength);
            if (crc[0] == this.rawData[8 + this.dataLength + 0] && crc[1] == this.rawData[8 + this.dataLength + 1])
            {
                this.unknownWord = (this.rawData[6] & 0xff) * 256 + (this.rawData[5] & 0xff);
                this.eo = EOperation.fromInt(this.rawData[7] & 0xff);
                if (EOperation._UNSUPPORTED == this.eo)
                {
                    throw new UnsupportedOperationException("Unsupported response, id:" + Integer.toString(this.rawData[7] & 0xff));
                }
                this.unknownOctet = this.rawData[8] & 0xff;
                // With dataLength 0 or 1 no function code is present, so ef and body stay null.
                if (1 < this.dataLength)
                {
                    // Low byte at 9, high byte at 10: bytes 12 01 give 0x0112, which is SETPOINT.
                    this.ef = EFunction.fromInt((this.rawData[10] & 0xff) * 256 + (this.rawData[9] & 0xff));
                    if (EFunction._UNSUPPORTED == this.ef)
                    {
                        throw new UnsupportedOperationException("Unsupported function, id:" + Integer.toHexString((this.rawData[10] & 0xff) * 256 + (this.rawData[9] & 0xff)));
                    }
                    if (EOperation.READ == this.eo)
                    {
                        switch (this.ef)
                        {
                            default:
                        }
                    }
                    // For WRITE and OK the body starts at byte 11, and dataLength - 3 is its
                    // length once the octet and the two function bytes are taken off.
                    if (EOperation.WRITE == this.eo)
                    {
                        switch (this.ef)
                        {
                            case CONTAINER_ID:
                                this.body = new DLString(this.rawData, 11, this.dataLength - 3);
                                break;
                            case SETPOINT:
                                this.body = new DLFloat2b(this.rawData, 11);
                                break;
                            case COMPRESSOR_HOURS_METER:
                                this.body = new DLNumber4b(this.rawData, 11);
                                break;
                            case DATETIME:
                                // The time takes 3 bytes from byte 11 and the date follows at 14.
                                this.body = new DLDateTime(new DLDate(this.rawData, 14), new DLTime(this.rawData, 11, 3));
                                break;
                            default:
                        }
                    }
                    // Unlike WRITE, an OK frame whose function has no case here throws; HELLO is
                    // accepted with no body.
                    if (EOperation.OK == this.eo)
                    {
                        switch (this.ef)
                        {
                            case CONTAINER_ID:
                                this.body = new DLString(this.rawData, 11, this.dataLength - 3);
                                break;
                            case SETPOINT:
                                this.body = new DLFloat2b(this.rawData, 11);
                                break;
                            case DATETIME:
                                this.body = new DLDateTime(new DLDate(this.rawData, 14), new DLTime(this.rawData, 11, 3));
                                break;
                            case GET_CONTAINER_INFO:
                                this.body = new ContainerInfoBody(this.rawData, 11, dataLength - 3);
                                break;
                            case GET_INTERROGATOR_INFO:
                                this.body = new InterrogatorInfoBody(this.rawData, 11, dataLength - 3);
                                break;
                            case TEMPERATURES_ARRAY:
                                this.body = new TemperaturesArrayBody(this.rawData, 11);
                                break;
                            case HELLO:
                                this.body = null;
                                break;
                            default:
                                throw new UnsupportedOperationException("Unsupported function:" + this.ef.toString());
                        }
                    }
                }
            }
            else
            {
                throw new Exception("Invalid CRC");
            }
        }
    }

    /**
     * For frames with a function, dataLength counts the octet and the two function bytes, so a
     * null body gives 3 and a 2-byte body gives 5.
     */
    public SerialPacket(int _srcAddr, int _dstAddr, EOperation _eo, EFunction _ef, Body _body)
    {
        this.srcAddr = _srcAddr;
        this.dstAddr = _dstAddr;
        this.eo = _eo;
        this.ef = _ef;
        this.dataLength = (null == _body) ? 3 : 3 + _body.getLength();
        this.body = _body;
    }

    /**
     * For frames without a function, the body, if any, fills the data bytes from byte 8, so
     * dataLength is just its length.
     */
    public SerialPacket(int _srcAddr, int _dstAddr, EOperation _eo, Body _body)
    {
        this.srcAddr = _srcAddr;
        this.dstAddr = _dstAddr;
        this.eo = _eo;
        this.dataLength = (null == _body) ? 0 : _body.getLength();
        this.body = _body;
    }

    /**
     * Leaves dataLength 0 and ef null, so buildData yields 10 bytes (8 header and 2 check bytes)
     * for a non-ACK operation, and a single zero byte for ACK.
     */
    public SerialPacket(EOperation _eo, int _srcAddr)
    {
        this.srcAddr = _srcAddr;
        this.dstAddr = DST_ADDR;
        this.eo = _eo;
    }

    /**
     * Fills rawData and length, inherited from Packet, from the fields; call it before reading
     * rawData from a packet built from values.
     */
    public void buildData() throws Exception
    {
        if (EOperation.ACK == this.eo)
        {
            this.length = 1;
            rawData = new byte[this.length];
            this.rawData[0] = 0x00;
        }
        else
        {
            // Without a function, the body, if any, is written from byte 8. unknownOctet is not
            // written.
            if (null == this.ef)
            {
                // Total size is 8 header bytes plus dataLength plus 2 check bytes; dataLength 5
                // gives 15.
                this.length = 8 + this.dataLength + 2;
                this.rawData = new byte[this.length];

                this.rawData[0] = (byte) (this.srcAddr & 0xff);
                this.rawData[1] = (byte) ((this.srcAddr >> 8) & 0xff);
                this.rawData[2] = (byte) (this.dstAddr & 0xff);
                this.rawData[3] = (byte) ((this.dstAddr >> 8) & 0xff);
                // Only the low 8 bits are kept, so a dataLength above 255 would not match the data
                // written.
                this.rawData[4] = (byte) this.dataLength;
                this.rawData[5] = (byte) (this.unknownWord & 0xff);
                this.rawData[6] = (byte) ((this.unknownWord >> 8) & 0xff);
                this.rawData[7] = (byte) this.eo.getId();
                if (null != this.body)
                {
                    this.body.buildData(8, this.rawData);
                }
                // The check bytes are computed after the body is written, since they cover it.
                byte[] crc = Utils.CRC16(this.rawData, 0, 8 + this.dataLength);
                this.rawData[8 + this.dataLength + 0] = crc[0];
                this.rawData[8 + this.dataLength + 1] = crc[1];
            }
            else
            {
                this.length = 8 + this.dataLength + 2;
                this.rawData = new byte[this.length];

                this.rawData[0] = (byte) (this.srcAddr & 0xff);
                this.rawData[1] = (byte) ((this.srcAddr >> 8) & 0xff);
                this.rawData[2] = (byte) (this.dstAddr & 0xff);
                this.rawData[3] = (byte) ((this.dstAddr >> 8) & 0xff);
                this.rawData[4] = (byte) this.dataLength;
                this.rawData[5] = (byte) (this.unknownWord & 0xff);
                this.rawData[6] = (byte) ((this.unknownWord >> 8) & 0xff);
                this.rawData[7] = (byte) this.eo.getId();
                // The function code's low byte goes first, in the order the parser reads it.
                this.rawData[8] = (byte) this.unknownOctet;
                this.rawData[9] = (byte) (this.ef.getId() & 0xff);
                this.rawData[10] = (byte) ((this.ef.getId() >> 8) & 0xff);
                if (null != this.body)
                {
                    this.body.buildData(11, this.rawData);
                }
                byte[] crc = Utils.CRC16(this.rawData, 0, 8 + this.dataLength);
                this.rawData[8 + this.dataLength + 0] = crc[0];
                this.rawData[8 + this.dataLength + 1] = crc[1];
            }
        }
    }

    public EOperation getOperation()
    {
        return this.eo;
    }

    public EFunction getFunction()
    {
        return this.ef;
    }

    public int getSrcAddr()
    {
        return this.srcAddr;
    }

    public int getDstAddr()
    {
        return this.dstAddr;
    }

    public Body getBody()
    {
        return this.body;
    }

    @Override
    public String toString()
    {
        // eo is dereferenced, so an operation must be set; ef and body may be null.
        return this.getClass().getSimpleName() + "[" + this.eo.toString() + " " + ((null == this.ef) ? "" : this.ef.toString()) + "]" + ((null == this.body) ? "" : ", body:" + this.body);
    }
}
