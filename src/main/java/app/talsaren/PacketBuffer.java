package app.talsaren;

import com.pririra.util.PririraLog;

public class PacketBuffer
{
	private static final String TAG = PollTimerTask.unscramble(""); //$NON-NLS-1$
	
	public PacketBuffer()
	{
		
	}
	
	private byte[] headerBytes = null; // header
	
	public int parseTotalLength()
	{
		final int n = Integer.valueOf(new String(headerBytes).replaceAll(StringHolder.xorDecodeAlt(""), "")); //$NON-NLS-1$ //$NON-NLS-2$
		final int length = n - 9;
		
		PririraLog.d(PollTimerTask.unscramble(""), StringHolder.xorDecodeAlt("") + n + PollTimerTask.unscramble("") + length); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return length;
	}
	
	private int totalLength;

	public void setTotalLength(int totalLength)
	{
		this.totalLength = totalLength;
	}
	
	public int getRemaining()
	{
		return remaining;
	}

	private int remaining;

	public byte[] getHeader()
	{
		return headerBytes;
	}
	
	public void setHeader(byte[] header)
	{
		this.headerBytes = header;
		bufferLength = headerBytes.length;
	}

	public byte[] getBody()
	{
		return body;
	}
	
	public void setBody(byte[] body)
	{
		this.body = body;
		totalLength = parseTotalLength();
		remaining = totalLength - body.length;
		
		PririraLog.d(PollTimerTask.unscramble(""), StringHolder.xorDecodeAlt("") + totalLength + PollTimerTask.unscramble("") + body.length + StringHolder.xorDecodeAlt("") + remaining); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private byte[] body = null; // body
	private int bufferLength;
	
	public int getBufferLength()
	{
		return bufferLength;
	}
}
