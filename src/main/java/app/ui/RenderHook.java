/*
 * Adds a layer to player renderers that, when enabled, draws through SoundRegistry.playAt using
 * the owning renderer's model. attachRenderers installs one hook on every PlayerRenderer it finds
 * in a map. Each render call then forwards two of its float arguments to drawSprite, which
 * surrounds the draw with GL state changes.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.bridge2.TextBridge134;
import app.util.GenUtil;

public class RenderHook implements Renderer2
{
	private PlayerRenderer owner = null;

	public RenderHook(PlayerRenderer owner)
	{
		this.owner = owner;
	}

	@Override
	public void render(LivingEntity dp, float f, float f1, float f2, float f3, float f4,
					 float f5, float f6)
	{
		// Only the last float and the third float are used, and they are passed on as par8 and
		// par9.
		drawSprite(dp, f6, f2);
	}

	protected void drawSprite(LivingEntity par1EntityLiving, float par8, float par9)
	{
		// Drawing is skipped entirely when the hook is disabled or the entity is not an
		// AbstractClientPlayer.
		if (!DisplayConfig.isRenderHookEnabled())
		{
			return;
		}

		if (!(par1EntityLiving instanceof AbstractClientPlayer))
		{
			return;
		}

		AbstractClientPlayer player = (AbstractClientPlayer) par1EntityLiving;
		// The colour is reset to opaque white and culling is enabled only for the duration of the
		// draw, then disabled afterwards.
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlState.prepareModelState();
		GlState.enableCulling();
		HumanoidModel mbp = owner.getModel2();
		SoundRegistry.playAt(mbp, player, par8, par9);
		GlState.disableCulling();
	}

	@Override
	public boolean isTranslucent()
	{
		return false;
	}

	public static void attachRenderers(Map renderers)
	{
		Set keySet = GenUtil.keySet(renderers);
		boolean founded = false;
		Iterator it = GenUtil.iterator(keySet);

		while (GenUtil.hasNext(it))
		{
			Object key = GenUtil.next(it);
			Object obj = GenUtil.mapGet(renderers, key);

			if (obj instanceof PlayerRenderer)
			{
				PlayerRenderer re = (PlayerRenderer) obj;
				re.addLayer(new RenderHook(re));
				founded = true;
			}
		}

		// If the map holds no PlayerRenderer, an error is reported instead of failing silently.
		if (!founded)
		{
			DisplayConfig.error(TextBridge134.text());
		}
	}
}
