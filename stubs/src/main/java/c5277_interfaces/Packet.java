package c5277_interfaces;

/**
 * Stand-in for the host program's c5277_interfaces.Packet: the raw bytes of one frame. Only the
 * members this library uses are here.
 */
public class Packet
{

    protected byte[] rawData;
    protected int length;

    public Packet()
    {
    }

    public Packet(byte[] _data)
    {
        this.rawData = _data;
        this.length = _data.length;
    }

    public Packet(Packet _packet)
    {
        this(_packet.getRawData());
    }

    public byte[] getRawData()
    {
        return this.rawData;
    }
}
