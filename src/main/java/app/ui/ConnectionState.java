package app.ui;

import java.util.List;
import java.util.Map;

import app.util.GenUtil;

/**
 * The protocol states of a connection. Each state numbers its packets per direction, in the
 * order they are registered; the same packet class always belongs to one state.
 */
public enum ConnectionState {
   HANDSHAKING(-1),
   PLAY(0),
   STATUS(1),
   LOGIN(2);

   private static final Map<Class<?>, ConnectionState> STATE_OF_PACKET = GenUtil.newHashMap();
   private final int id;
   private final List<Class<? extends PacketListener>> serverbound = GenUtil.newArrayList();
   private final List<Class<? extends PacketListener>> clientbound = GenUtil.newArrayList();

   private ConnectionState(int id) {
      this.id = id;
   }

   private void register(ProtocolDirection direction, Class<? extends PacketListener> packetClass) {
      GenUtil.addToList(direction == ProtocolDirection.SERVERBOUND ? this.serverbound : this.clientbound, packetClass);
      GenUtil.mapPut(STATE_OF_PACKET, packetClass, this);
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return GenUtil.enumName(this);
   }

   /** The number of the packet's class in this state, or -1. */
   public int getPacketId(ProtocolDirection direction, PacketListener packet) {
      return GenUtil.listIndexOf(direction == ProtocolDirection.SERVERBOUND ? this.serverbound : this.clientbound, GenUtil.classOf(packet));
   }

   /** A new empty packet of the class with that number, or null. */
   public PacketListener createPacket(ProtocolDirection direction, int packetId) throws InstantiationException, IllegalAccessException {
      List<Class<? extends PacketListener>> list = direction == ProtocolDirection.SERVERBOUND ? this.serverbound : this.clientbound;
      if (packetId < 0 || packetId >= GenUtil.size(list)) {
         return null;
      }
      return GenUtil.get(list, packetId).newInstance();
   }

   public static ConnectionState byId(int id) {
      for (ConnectionState state : values()) {
         if (state.id == id) {
            return state;
         }
      }
      return null;
   }

   public static ConnectionState forPacket(PacketListener packet) {
      return (ConnectionState)GenUtil.mapGet(STATE_OF_PACKET, GenUtil.classOf(packet));
   }

   static {
      HANDSHAKING.register(ProtocolDirection.SERVERBOUND, HandshakePacket.class);

      STATUS.register(ProtocolDirection.SERVERBOUND, VoidPacket.class);
      STATUS.register(ProtocolDirection.SERVERBOUND, LongPacket.class);
      STATUS.register(ProtocolDirection.CLIENTBOUND, DataPacket.class);
      STATUS.register(ProtocolDirection.CLIENTBOUND, LongPacketData.class);

      LOGIN.register(ProtocolDirection.CLIENTBOUND, ItemPacket.class);
      LOGIN.register(ProtocolDirection.CLIENTBOUND, EncryptionRequestPacket.class);
      LOGIN.register(ProtocolDirection.CLIENTBOUND, LoginSuccessPacket.class);
      LOGIN.register(ProtocolDirection.CLIENTBOUND, CompressionPacket.class);
      LOGIN.register(ProtocolDirection.SERVERBOUND, LoginStartPacket.class);
      LOGIN.register(ProtocolDirection.SERVERBOUND, EncryptionResponsePacket.class);

      PLAY.register(ProtocolDirection.CLIENTBOUND, PositionModePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityStatePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityActionPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityIdPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, AttributeList.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, IdNbtData.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, MultiBlockChangePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, StatusData.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, UnsignedBytePacketData.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketBlockAction.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketBlockBreakProgress.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketCustomPayload.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketEntityVelocity.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketResourcePack.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketSetSlot.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketStatistics.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketTwoInts.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketWindowItems.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, BytePairPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, WindowClickPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, KeepAlivePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, JoinGamePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, BlockUpdatePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, AbilitiesPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, HeldItemChangePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, TimeUpdatePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, TeleportPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, RespawnPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, ErrorResponder.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, ChunkDataPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, BlockChangePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PlayerListPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, TransactionResultPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, TabCompleteResponsePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SoundEffectPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, ParticleEffect.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SpawnEntityPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SpawnLivingEntityPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SpawnPlayerPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SpawnSpecialPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityTeleportPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SpawnObjectPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityPacket.Move.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityPacket.Look.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityPacket.MoveLook.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, FullEntityTeleportPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityStatusPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityMetadataPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, EntityRemovePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, AttachEntityPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, ExplosionPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketEntityStatus.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PacketParticles.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SpawnMobPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, PlayerHealthPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, BlockEntityUpdatePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, ShopSlotsPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, SignEditorOpenPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, OpenWindowPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, ClientStatusPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, TabCompletePacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, CustomPayloadPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, KeepAliveResponsePacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, ChatPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, UseEntityPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, MovePacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, MovementPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, PlaceBlockPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, HeldItemChangePacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, AnimationPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, PlayerActionPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, RotationPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, CloseWindowPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, TransactionReplyPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, CreativeSlotPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, UpdateSignPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, AbilitiesPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, ClientSettingsPacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, SpectatePacket.class);
      PLAY.register(ProtocolDirection.SERVERBOUND, ResourcePackStatusPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, ResourcePackSendPacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, ExperiencePacket.class);
      PLAY.register(ProtocolDirection.CLIENTBOUND, MapDataPacket.class);
   }
}
