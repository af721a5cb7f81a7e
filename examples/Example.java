import c5277_interfaces.Utils;

import ru.p5277.cip.dataline.enums.EFunction;
import ru.p5277.cip.dataline.enums.EOperation;
import ru.p5277.cip.dataline.protocol.SerialPacket;

/**
 * Parses each hex argument as a received frame and prints it; with no argument, builds a READ of
 * GET_CONTAINER_INFO and prints its bytes.
 */
public class Example
{

    public static void main(String[] _args) throws Exception
    {
        if (0 == _args.length)
        {
            SerialPacket request = new SerialPacket(SerialPacket.SRC_ADDRx30, SerialPacket.DST_ADDR, EOperation.READ, EFunction.GET_CONTAINER_INFO, null);
            request.buildData();
            System.out.println(Utils.printHexBinary(request.getRawData()));
        }
        for (String hex : _args)
        {
            try
            {
                System.out.println(new SerialPacket(new SerialPacket(Utils.parseHexBinary(hex))));
            }
            catch (Exception e)
            {
                System.out.println(hex + ": " + e);
            }
        }
    }
}
