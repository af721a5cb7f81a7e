/*
 * Base for frame payloads that report their byte length and write themselves at an offset.
 */
package ru.p5277.cip.dataline.protocol;

public abstract class Body {

    public abstract int getLength();

    public abstract void buildData(int _offset, byte[] _rawData) throws Exception;

}
