package com.telsarix.enginesdk;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps a record file for each running command in the engine's command history directory. The
 * file is written when the command starts and deleted when it ends, so the files left after a
 * crash name the commands that were running (SDKManager reads them into CrashEngineInfo).
 */
public class SDKCommandManager {
    private static final String TAG = "SDKCommandManager";
    private static final String SUFFIX = ".cmd";
    /**
     * Put into the file name so that two commands started in the same millisecond get different
     * files.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    /**
     * Counts created minus destroyed commands across all instances. It rises even when the record
     * file could not be written.
     */
    private static final AtomicInteger RUNNING = new AtomicInteger();

    public static final FilenameFilter COMMAND_NAME_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(SUFFIX);
        }
    };

    public static class CommandInfo {
        public final int commandID;
        public final long requestTime;
        final File file;

        CommandInfo(int commandID, long requestTime, File file) {
            this.commandID = commandID;
            this.requestTime = requestTime;
            this.file = file;
        }
    }

    private final SDKContext context;

    public SDKCommandManager(SDKContext context) {
        this.context = context;
    }

    public CommandInfo createCommand(int commandID) {
        return createStaticCommand(commandID, context.getCommandHistoryPath());
    }

    public void destroyCommand(CommandInfo info) {
        destroyStaticCommand(info);
    }

    public static CommandInfo createStaticCommand(int commandID, String historyPath) {
        long now = System.currentTimeMillis();
        File dir = new File(historyPath);
        // Example: now 1000 and sequence 5 give the file 1000_5.cmd.
        File file = new File(dir, now + "_" + SEQUENCE.incrementAndGet() + SUFFIX);
        // If the directory can't be made, no file is written, but the command still counts as
        // running and still gets its CommandInfo.
        if (dir.isDirectory() || dir.mkdirs()) {
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                // Layout is a 4-byte big-endian int id, then an 8-byte long start time.
                // getCommandInfo reads them back in this order.
                out.writeInt(commandID);
                out.writeLong(now);
            } catch (IOException e) {
                Log.w(TAG, "cannot record command " + commandID + ": " + e);
            }
        }
        RUNNING.incrementAndGet();
        return new CommandInfo(commandID, now, file);
    }

    public static void destroyStaticCommand(CommandInfo info) {
        if (info == null) {
            return;
        }
        info.file.delete();
        RUNNING.decrementAndGet();
    }

    public static int getCommandsCount() {
        return RUNNING.get();
    }

    /**
     * Returns null when the file can't be opened or is shorter than 12 bytes, because EOFException
     * is an IOException.
     */
    public static CommandInfo getCommandInfo(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int commandID = in.readInt();
            long requestTime = in.readLong();
            return new CommandInfo(commandID, requestTime, file);
        } catch (IOException e) {
            return null;
        }
    }
}
