package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends FilterInputStream
{

    public Base64InputStream(InputStream in)
    {
        this(in, 0);
    }

    public Base64InputStream(InputStream in, int flags)
    {
        super(in);
this.flags = flags;
breakLines = (flags & 8) > 0;
encodeMode = (flags & 1) > 0;
blockSize = encodeMode ? 4 : 3;
buffer = new byte[blockSize];
bufferIndex = -1;
lineLength = 0;
decodeTable = Base64Encoder.getDecodeTable(flags);
    }

    @Override
    public int read()
            throws IOException
    {
        if(bufferIndex < 0)
        {
            if(encodeMode)
            {
                byte inputBuffer[] = new byte[3];
int numBinaryBytes = 0;
for(int i = 0; i < 3; i++)
{
        int b = in.read();
        if(b < 0)
            break;
        inputBuffer[i] = (byte)b;
numBinaryBytes++;
        }

        if(numBinaryBytes > 0)
        {
        Base64Encoder.encodeBlock(inputBuffer, 0, numBinaryBytes, buffer, 0, flags);
        bufferIndex = 0;
        bufferLength = 4;
        } else
        {
        return -1;
        }
        } else
        {
        byte inputBuffer[] = new byte[4];
        int inputIndex = 0;
        while(inputIndex < 4) 
        {
        int b;
        // skip characters the decode table marks as whitespace
        do
        b = in.read();
        while(b >= 0 && decodeTable[b & 0x7f] <= -5);
        if(b < 0)
            break;
        inputBuffer[inputIndex++] = (byte)b;
        }
        if(inputIndex == 4)
        {
        bufferLength = Base64Encoder.decodeBlock(inputBuffer, 0, buffer, 0, flags);
        bufferIndex = 0;
        } else
        if(inputIndex == 0)
        return -1;
        else
        throw new IOException(DateHelper.unmaskText(""));
        }
        }
        if(bufferIndex < 0)
        throw new IOException(DateHelper.unmaskText(""));
        if(bufferIndex >= bufferLength)
        return -1;
        if(encodeMode && breakLines && lineLength >= 76)
        {
        lineLength = 0;
        return 10;
        } else
        {
        lineLength++;
        byte b = buffer[bufferIndex++];
        if(bufferIndex >= blockSize)
        bufferIndex = -1;
        return b & 0xff;
        }
    }

    @Override
    public int read(byte buffer[], int offset, int length)
            throws IOException
    {
        int i;
        for(i = 0; i < length; i++)
        {
                int b = read();
                if(b < 0)
                {
                        if(i == 0)
                                i = -1;
                        break;
                }
                buffer[offset + i] = (byte)b;
        }

        return i;
    }

    private boolean breakLines;
    private int bufferLength;
    private int bufferIndex;
    private boolean encodeMode;
    private int flags;
    private byte decodeTable[];
    private int lineLength;
    private int blockSize;
    private byte buffer[];
}
