/*
 * Raw payload given as hex text: the parsed bytes are copied unchanged into a frame at the offset,
 * and their count is the body length.
 */
package ru.p5277.cip.dataline.protocol;

import c5277_interfaces.Utils;

public class DataBody extends Body {

    private byte[] data;

    public DataBody(String _hexData)
    {
        this.data = Utils.parseHexBinary(_hexData);
    }

    public void buildData(int _offset, byte[] _rawData) throws Exception
    {
        System.arraycopy(this.data, 0, _rawData, _offset, this.data.length);
    }

    @Override
    public String toString()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getLength()
    {
        return this.data.length;
    }
}
