package app.ui;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ServerList {
    private static final Logger LOGGER = GenUtil.jh();
    private final GameClient owner;
    private final List<ServerInfo> servers = GenUtil.jj();

    public ServerList(GameClient mc) {
        this.owner = mc;
        this.load();
    }

    public void load() {
        try {
            GenUtil.rm(this.servers);
            NbtCompound nbttagcompound = NbtIo.readFile(new File(this.owner.gameDir, StringProvider.hcr()));
            if(nbttagcompound == null) {
                return;
            }
            NbtList nbttaglist = nbttagcompound.getList(StringProvider.hcb(), 10);
            for(int i = 0; i < nbttaglist.size(); ++i) {
               GenUtil.og(this.servers, ServerInfo.fromNbt(nbttaglist.getCompoundAt(i)));
            }
        } catch(Exception exception) {
           GenUtil.jd(LOGGER, StringProvider.hcx(), exception);
        }
    }

    public void save() {
        try {
            NbtList nbttaglist = new NbtList();
            for (Iterator iterator = GenUtil.iz(this.servers); GenUtil.id(iterator); ) {
                ServerInfo serverdata = (ServerInfo) GenUtil.iw(iterator);
                nbttaglist.add(serverdata.toNbt());
            }
            NbtCompound nbttagcompound = new NbtCompound();
            nbttagcompound.put(StringProvider.hcb(), nbttaglist);
            NbtIo.safeWriteFile(nbttagcompound, new File(this.owner.gameDir, StringProvider.hcr()));
        } catch(Exception exception) {
           GenUtil.jd(LOGGER, StringProvider.hcl(), exception);
        }
    }

    public ServerInfo get(int index) {
        return (ServerInfo) GenUtil.bt(this.servers, index);
    }

    public void remove(int index) {
        GenUtil.be(this.servers, index);
    }

    public void add(ServerInfo server) {
       GenUtil.og(this.servers, server);
    }

    public int size() {
        return GenUtil.bc(this.servers);
    }

    public void swap(int first, int second) {
        ServerInfo serverdata = this.get(first);
        GenUtil.vv(this.servers, first, this.get(second));
       GenUtil.vv(this.servers, second, serverdata);
        this.save();
    }

    public void set(int index, ServerInfo server) {
       GenUtil.vv(this.servers, index, server);
    }

    // Replaces the saved entry with the same name and address as the given one, then saves.
    public static void update(ServerInfo supplied) {
        ServerList serverList = new ServerList(GameClient.getInstance());
        serverList.load();
        for (int i = 0; i < serverList.size(); i++) {
            ServerInfo info = serverList.get(i);
            if (GenUtil.n(info.serverName, supplied.serverName) && GenUtil.n(info.address, supplied.address)) {
                serverList.set(i, supplied);
                break;
            }
        }
        serverList.save();
    }
}
