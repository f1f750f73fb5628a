/*
 * Holds per-chunk render results: which render layers received data or were started, the tile
 * entities found, the face-to-face visibility graph and an occlusion query object. The layer flags
 * live in arrays indexed by RenderLayer ordinal.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class ChunkRenderState {
	/**
	 * Shared placeholder that reports no visibility between any faces. It rejects both
	 * layer-marking calls with UnsupportedOperationException.
	 */
	public static final ChunkRenderState EMPTY = new ChunkRenderState() {
		@Override
		protected void markLayerUsed(RenderLayer layer) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void markLayerStarted(RenderLayer layer) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean isVisible(EnumFacing from, EnumFacing to) {
			return false;
		}
	};
	private final boolean[] layerUsed = new boolean[RenderLayer.values().length];
	private final boolean[] layerStarted = new boolean[RenderLayer.values().length];
	/**
	 * Starts true and turns false on the first markLayerUsed; nothing here sets it back.
	 */
	private boolean empty = true;
	private final List<TileEntity> tileEntities = GenUtil.newArrayList();
	/**
	 * A fresh graph has no connections, so isVisible answers false until setVisibility supplies a
	 * computed one.
	 */
	private ConnectionGraph visibility = new ConnectionGraph();
	private BufferBuilder.BakedQuads occlusionQuery;

	public boolean isEmpty() {
		return this.empty;
	}

	protected void markLayerUsed(RenderLayer layer) {
		this.empty = false;
		this.layerUsed[layer.ordinal()] = true;
	}

	public boolean isLayerUnused(RenderLayer layer) {
		return !this.layerUsed[layer.ordinal()];
	}

	public void markLayerStarted(RenderLayer layer) {
		this.layerStarted[layer.ordinal()] = true;
	}

	public boolean isLayerStarted(RenderLayer layer) {
		return this.layerStarted[layer.ordinal()];
	}

	/**
	 * Returns the live list, so changes made by a caller show up here.
	 */
	public List<TileEntity> getTileEntities() {
		return this.tileEntities;
	}

	public void addTileEntity(TileEntity tileEntity) {
		GenUtil.addToList(this.tileEntities, tileEntity);
	}

	public boolean isVisible(EnumFacing from, EnumFacing to) {
		return this.visibility.isConnected(from, to);
	}

	public void setVisibility(ConnectionGraph connectiongraph) {
		this.visibility = connectiongraph;
	}

	public BufferBuilder.BakedQuads getOcclusionQuery() {
		return this.occlusionQuery;
	}

	public void setOcclusionQuery(BufferBuilder.BakedQuads query) {
		this.occlusionQuery = query;
	}
}
