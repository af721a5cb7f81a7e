/*
 * Holds a container information payload: an 8-byte serial number, a 2-byte software revision and a
 * 22-byte container id, placed back to back. It is parsed from a frame at an offset or built from
 * values, and buildData writes the same layout back. The id field always takes 22 bytes whatever
 * the text length.
 */
package ru.p5277.cip.dataline.protocol;

import ru.p5277.cip.dataline.protocol.primitives.DLNumber2b;
import ru.p5277.cip.dataline.protocol.primitives.DLString;
import ru.p5277.cip.dataline.protocol.primitives.DLTextNumber8b;

public class ContainerInfoBody extends Body {

    private DLTextNumber8b sn;
    private DLNumber2b swRev;
    private DLString containerId;

    public ContainerInfoBody()
    {
    }
    
    public ContainerInfoBody(long _sn, int _swRev, DLString _containerId)
    {
        this.sn = new DLTextNumber8b(_sn);
        this.swRev = new DLNumber2b(_swRev);
        this.containerId = _containerId;
    }

    /**
     * With a length of zero or less every field stays null, so buildData and getLength need a
     * non-empty body; SerialPacket passes the frame's data length minus three.
     */
    public ContainerInfoBody(byte[] _rawData, int _offset, int _length) throws Exception
    {
        if (0 < _length)
        {
            this.sn = new DLTextNumber8b(_rawData, _offset + 0);
            this.swRev = new DLNumber2b(_rawData, _offset + 8);
            this.containerId = new DLString(_rawData, _offset + 8 + 2, 22);
        }
    }

    public void buildData(int _offset, byte[] _rawData) throws Exception
    {
        this.sn.buildData(_offset + 0, _rawData);
        this.swRev.buildData(_offset + 8, _rawData);
        // Encoded with the ASCII charset; a value longer than 22 bytes is rejected rather than
        // cut.
        byte[] tmp = this.containerId.getValue().getBytes("ASCII");
        if(22 < tmp.length)
        {
            throw new Exception("big size for container id");
        }
        System.arraycopy(tmp, 0, _rawData, _offset + 10, tmp.length);
        // pad the rest of the 22-byte container id field with zeros
        for(int f=tmp.length;f < 22;f++)
        {
            _rawData[_offset + 10 + f] = 0;
        }
    }

    public DLTextNumber8b getSN()
    {
        return this.sn;
    }

    public DLString getContainerId()
    {
        return this.containerId;
    }

    public DLNumber2b getSwRev()
    {
        return this.swRev;
    }

    @Override
    public String toString()
    {
        return this.getClass().getSimpleName() + "(" + this.sn + "," + this.containerId + "," + this.swRev + ")";
    }

    @Override
    public int getLength()
    {
        // The id always counts as 22 bytes, matching the padded field buildData writes.
        return this.sn.getLength() + this.swRev.getLength() + 22;
    }
}
