/*
 * Holds six temperature readings from a fixed 228-byte payload. Parsing reads floats at offsets
 * 74, 78, 82, 86, 102 and 106 from the body start. buildData writes the same values at those
 * offsets inside a zeroed 228-byte block, and also places return and supply at 18 and 22.
 */
package ru.p5277.cip.dataline.protocol;

import ru.p5277.cip.dataline.protocol.primitives.DLFloat;

public class TemperaturesArrayBody extends Body {

    private DLFloat usda1;
    private DLFloat usda2;
    private DLFloat usda3;
    private DLFloat cargo;
    private DLFloat supply;
    private DLFloat _return;

    public TemperaturesArrayBody()
    {
    }

    public TemperaturesArrayBody(DLFloat _usda1, DLFloat _usda2, DLFloat _usda3, DLFloat _cargo, DLFloat _supply, DLFloat _return)
    {
        this.usda1 = _usda1;
        this.usda2 = _usda2;
        this.usda3 = _usda3;
        this.cargo = _cargo;
        this.supply = _supply;
        this._return = _return;
    }

    /**
     * No length is checked, so the frame must reach past _offset + 106; values come from fixed
     * positions whatever the frame's data length.
     */
    public TemperaturesArrayBody(byte[] _rawData, int _offset) throws Exception
    {
        this.usda1 = new DLFloat(_rawData, _offset + 74);
        this.usda2 = new DLFloat(_rawData, _offset + 78);
        this.usda3 = new DLFloat(_rawData, _offset + 82);
        this.cargo = new DLFloat(_rawData, _offset + 86);
        this.supply = new DLFloat(_rawData, _offset + 102);
        this._return = new DLFloat(_rawData, _offset + 106);
    }

    public void buildData(int _offset, byte[] _rawData) throws Exception
    {
        // Staging in a scratch block keeps unset bytes zero and copies all 228 bytes at once, so
        // the target needs room for all of them from _offset.
        byte[] tmp = new byte[228];
        for (int f = 0; f < tmp.length; f++)
        {
            tmp[f] = 0x00;
        }
        this._return.buildData(18, tmp);
        this.supply.buildData(22, tmp);
        this.usda1.buildData(74, tmp);
        this.usda2.buildData(78, tmp);
        this.usda3.buildData(82, tmp);
        this.cargo.buildData(86, tmp);
        this.supply.buildData(102, tmp);
        this._return.buildData(106, tmp);

        System.arraycopy(tmp, 0, _rawData, _offset, tmp.length);
    }

    public DLFloat getUsda1()
    {
        return this.usda1;
    }

    public DLFloat getUsda2()
    {
        return this.usda2;
    }

    public DLFloat getUsda3()
    {
        return this.usda3;
    }

    public DLFloat getCargo()
    {
        return this.cargo;
    }

    public DLFloat getSupply()
    {
        return this.supply;
    }

    public DLFloat getReturn()
    {
        return this._return;
    }

    @Override
    public String toString()
    {
        return this.getClass().getSimpleName() + "";
    }

    @Override
    public int getLength()
    {
        // Fixed, matching the block buildData copies whatever values are set.
        return 228;
    }
}
