/*
 * Round-trips SerialPacket frames through encoding and decoding, and pins down their bytes.
 * Packets are encoded with buildData, their raw bytes are decoded through received, and the
 * decoded operation, function and typed body are compared with what was sent. Hand-written hex
 * frames get a valid CRC from withCrc, so each refusal test fails on the field it changes rather
 * than on the checksum.
 */
package ru.p5277.cip.dataline.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import c5277_interfaces.Utils;

import org.junit.Test;

import ru.p5277.cip.dataline.enums.EFunction;
import ru.p5277.cip.dataline.enums.EOperation;
import ru.p5277.cip.dataline.protocol.primitives.DLDate;
import ru.p5277.cip.dataline.protocol.primitives.DLDateTime;
import ru.p5277.cip.dataline.protocol.primitives.DLFloat;
import ru.p5277.cip.dataline.protocol.primitives.DLFloat2b;
import ru.p5277.cip.dataline.protocol.primitives.DLNumber4b;
import ru.p5277.cip.dataline.protocol.primitives.DLString;
import ru.p5277.cip.dataline.protocol.primitives.DLTime;

public class SerialPacketTest
{

    /**
     * Decodes a frame the way a receiver does: the bytes go through the byte-array constructor and
     * then through the SerialPacket copy constructor.
     */
    private static SerialPacket received(byte[] _data) throws Exception
    {
        return new SerialPacket(new SerialPacket(_data));
    }

    private static SerialPacket sentAndReceived(SerialPacket _packet) throws Exception
    {
        _packet.buildData();
        return received(_packet.getRawData());
    }

    /** Replaces the last two bytes with the CRC of the others. */
    private static byte[] withCrc(String _hex)
    {
        byte[] data = Utils.parseHexBinary(_hex);
        // The CRC covers every byte but the last two, so the input must hold at least two bytes;
        // the CRC is written low byte first, in the order Utils.CRC16 returns it.
        byte[] crc = Utils.CRC16(data, 0, data.length - 2);
        data[data.length - 2] = crc[0];
        data[data.length - 1] = crc[1];
        return data;
    }

    @Test
    public void buildsRequests() throws Exception
    {
        SerialPacket hello = new SerialPacket(EOperation.READ, SerialPacket.SRC_ADDRx30);
        hello.buildData();
        assertEquals("3000EF00000000" + "0B" + "1447", Utils.printHexBinary(hello.getRawData()));

        SerialPacket read = new SerialPacket(SerialPacket.SRC_ADDRx24, 0x1ef, EOperation.READ, EFunction.GET_CONTAINER_INFO, null);
        read.buildData();
        // Only the first eleven of the thirteen bytes are compared; the last two are the checksum,
        // as rawPayloadIsSent proves for built frames.
        assertEquals("2400EF010300000B000501", Utils.printHexBinary(read.getRawData()).substring(0, 22));
        assertEquals(13, read.getRawData().length);
    }

    @Test
    public void ackIsOneZeroByteBothWays() throws Exception
    {
        SerialPacket ack = new SerialPacket(EOperation.ACK, SerialPacket.SRC_ADDRx30);
        ack.buildData();
        // An ACK encodes as a single zero byte, with no header or checksum, and reading back
        // either one or two zero bytes yields ACK.
        assertArrayEquals(new byte[] { 0 }, ack.getRawData());
        assertEquals(EOperation.ACK, received(ack.getRawData()).getOperation());
        assertEquals(EOperation.ACK, received(new byte[] { 0, 0 }).getOperation());
    }

    @Test
    public void parsesFrameAfterLeadingZeros() throws Exception
    {
        byte[] frame = withCrc("2400EF010300000B0005010000");
        // Two zero bytes are put in front of a valid frame; unlike a bare pair of zeros, which
        // reads as ACK, they are skipped and the frame after them is decoded.
        byte[] padded = new byte[2 + frame.length];
        System.arraycopy(frame, 0, padded, 2, frame.length);
        SerialPacket p = received(padded);
        assertEquals(SerialPacket.SRC_ADDRx24, p.getSrcAddr());
        assertEquals(0x1ef, p.getDstAddr());
        assertEquals(EOperation.READ, p.getOperation());
        assertEquals(EFunction.GET_CONTAINER_INFO, p.getFunction());
        assertNull(p.getBody());
    }

    @Test
    public void refusesBadFrames()
    {
        byte[] badCrc = withCrc("3000EF000300000B0005010000");
        // Index 12 is the last byte of this 13-byte frame, the high checksum byte, so only the CRC
        // check can fail.
        badCrc[12]++;
        assertEquals("Invalid CRC", assertThrows(Exception.class, () -> received(badCrc)).getMessage());
        // This frame differs from badCrc only in byte 7, and its CRC is recomputed, so the
        // UnsupportedOperationException comes from decoding that byte rather than from the
        // checksum.
        assertThrows(UnsupportedOperationException.class, () -> received(withCrc("3000EF000300007F0005010000")));
        // Bytes 9 and 10 hold 9999 where the GET_CONTAINER_INFO request in buildsRequests holds
        // 0501, so an unknown function is refused the same way.
        assertThrows(UnsupportedOperationException.class, () -> received(withCrc("3000EF000300000B0099990000")));
        // an OK reply of a function that has no reply body
        assertThrows(UnsupportedOperationException.class, () -> received(withCrc("3000EF0003000006000F020000")));
    }

    @Test
    public void containerInfoReply() throws Exception
    {
        // 513 is 0x201, more than one byte can hold, so the software revision has to survive a
        // multi-byte encoding.
        ContainerInfoBody body = (ContainerInfoBody) sentAndReceived(new SerialPacket(SerialPacket.DST_ADDR, SerialPacket.SRC_ADDRx30, EOperation.OK, EFunction.GET_CONTAINER_INFO, new ContainerInfoBody(42, 513, new DLString("MSCU1234567")))).getBody();
        assertEquals(42, body.getSN().getValue());
        assertEquals(513, body.getSwRev().getValue());
        assertEquals("MSCU1234567", body.getContainerId().getValue());

        SerialPacket tooLong = new SerialPacket(SerialPacket.DST_ADDR, SerialPacket.SRC_ADDRx30, EOperation.OK, EFunction.GET_CONTAINER_INFO, new ContainerInfoBody(1, 1, new DLString("ABCDEFGHIJKLMNOPQRSTUVW")));
        // The 23-character id is refused when buildData encodes it, not when the body is built;
        // the 11-character id above passes.
        assertEquals("big size for container id", assertThrows(Exception.class, tooLong::buildData).getMessage());
    }

    @Test
    public void interrogatorInfoReply() throws Exception
    {
        // The dates are given with two-digit years and decode to four digits, so 24 becomes 2024;
        // the constructor takes the first-record date before the record count of 300.
        InterrogatorInfoBody sent = new InterrogatorInfoBody(new DLDate("05.03.24"), new DLTime("10:30"), 14, new DLDate("01.03.24"), 300);
        InterrogatorInfoBody body = (InterrogatorInfoBody) sentAndReceived(new SerialPacket(SerialPacket.DST_ADDR, SerialPacket.SRC_ADDRx30, EOperation.OK, EFunction.GET_INTERROGATOR_INFO, sent)).getBody();
        assertEquals("05.03.2024", body.getTripStartDate().toString());
        assertEquals("10:30", body.getTripStartTime().toString());
        assertEquals(14, body.getInterval().getValue());
        assertEquals(300, body.getRecords().getValue());
        assertEquals("01.03.2024", body.getFirstRecord().toString());
    }

    @Test
    public void temperaturesArrayReply() throws Exception
    {
        SerialPacket sent = new SerialPacket(SerialPacket.DST_ADDR, SerialPacket.SRC_ADDRx30, EOperation.OK, EFunction.TEMPERATURES_ARRAY, new TemperaturesArrayBody(new DLFloat(1.5f), new DLFloat(2.5f), new DLFloat(3.5f), new DLFloat(-18f), new DLFloat(-20.25f), new DLFloat(-17.75f)));
        TemperaturesArrayBody body = (TemperaturesArrayBody) sentAndReceived(sent).getBody();
        // The encoded reply is pinned at 241 bytes, so any change in the body layout or framing of
        // this function shows here.
        assertEquals(241, sent.getRawData().length);
        // A delta of 0 demands an exact round trip; every value sent is exactly representable as a
        // float.
        assertEquals(1.5f, body.getUsda1().getValue(), 0);
        assertEquals(2.5f, body.getUsda2().getValue(), 0);
        assertEquals(3.5f, body.getUsda3().getValue(), 0);
        assertEquals(-18f, body.getCargo().getValue(), 0);
        assertEquals(-20.25f, body.getSupply().getValue(), 0);
        assertEquals(-17.75f, body.getReturn().getValue(), 0);
    }

    @Test
    public void writesAndOkRepliesOfSettings() throws Exception
    {
        // Each setting is sent once as a WRITE and once as an OK reply, so both operations must
        // decode the same body type for these functions.
        for (EOperation eo : new EOperation[] { EOperation.WRITE, EOperation.OK })
        {
            assertEquals("MSCU1234567", sentAndReceived(new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, eo, EFunction.CONTAINER_ID, new DLString("MSCU1234567"))).getBody().toString());
            assertEquals(-5.5f, ((DLFloat2b) sentAndReceived(new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, eo, EFunction.SETPOINT, new DLFloat2b(-5.5f))).getBody()).getValue(), 0);
            DLDateTime dateTime = new DLDateTime(new DLDate("31.12.26"), new DLTime("23:59:58"));
            assertEquals("31.12.2026 23:59:58", sentAndReceived(new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, eo, EFunction.DATETIME, dateTime)).getBody().toString());
            DLDateTime shortTime = new DLDateTime(new DLDate("31.12.26"), new DLTime("23:59"));
            // A time given without seconds is encoded with zero seconds, so the decoded value
            // prints as 23:59:00.
            assertEquals("31.12.2026 23:59:00", sentAndReceived(new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, eo, EFunction.DATETIME, shortTime)).getBody().toString());
        }
        // 4000000000 is above Integer.MAX_VALUE (2147483647), so this checks that the four-byte
        // number keeps the unsigned 32-bit range through a long.
        assertEquals(4000000000L, ((DLNumber4b) sentAndReceived(new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, EOperation.WRITE, EFunction.COMPRESSOR_HOURS_METER, new DLNumber4b(4000000000L))).getBody()).getValue());
    }

    @Test
    public void helloReplyHasNoBody() throws Exception
    {
        SerialPacket p = sentAndReceived(new SerialPacket(SerialPacket.DST_ADDR, SerialPacket.SRC_ADDRx30, EOperation.OK, EFunction.HELLO, null));
        assertEquals(EFunction.HELLO, p.getFunction());
        assertNull(p.getBody());
    }

    @Test
    public void rawPayloadIsSent() throws Exception
    {
        SerialPacket afterFunction = new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, EOperation.WRITE, EFunction.GET_UNKNOWN_0502, new DataBody("a1b2c3"));
        afterFunction.buildData();
        assertEquals("3000EF00060000" + "0C" + "000502" + "A1B2C3", Utils.printHexBinary(afterFunction.getRawData()).substring(0, 28));

        SerialPacket noFunction = new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, EOperation.OK, new DataBody("AABB"));
        noFunction.buildData();
        assertEquals("3000EF00020000" + "06" + "AABB", Utils.printHexBinary(noFunction.getRawData()).substring(0, 20));
        // Recomputing the CRC over a built frame leaves the frame unchanged, which proves its last
        // two bytes are the CRC-16 of all the bytes before them.
        assertArrayEquals(withCrc(Utils.printHexBinary(noFunction.getRawData())), noFunction.getRawData());
    }
}
