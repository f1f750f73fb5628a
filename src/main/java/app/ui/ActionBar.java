/*
 * Maps nine fixed slots onto an ActionProvider's list of StateSource actions, paging through it
 * six at a time and adding previous, next and back controls. Callers read slots through getAction
 * or getActions and send clicks to selectSlot. The first click on a slot selects it, and a second
 * click on the same ready slot calls its bind, so page actions change pageOffset and the back
 * action fires the ResultCallback. setProvider swaps the list and first pushes a snapshot of the
 * old state onto history.
 */
package app.ui;

import java.util.List;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ActionBar
{
	/**
	 * Shared stateless instances, so one of each serves every bar.
	 */
	private static final StateSource BACK = new BackAction();
	private static final StateSource PREV_PAGE = new PageAction(-1, true);
	private static final StateSource NEXT_PAGE = new PageAction(1, true);
	private static final StateSource NEXT_PAGE_DISABLED = new PageAction(1, false);
	/**
	 * selectSlot compares against this exact instance, so empty slots must return it rather than a
	 * new placeholder; its isReady is false, so it is never bound.
	 */
	public static final StateSource EMPTY = new StateSource()
	{
		@Override
		public void bind(ActionBar actionBar)
		{
		}
		
		@Override
		public Component2 getModel()
		{
			return new ChatComponent2(StringProvider.emptySlotKey());
		}
		
		@Override
		public void update(float ticks, int visible)
		{
		}
		
		@Override
		public boolean isReady()
		{
			return false;
		}
	};
	
	private final ResultCallback listener;
	private final List<ItemGroup> history = GenUtil.newList();
	private ActionProvider provider = new TabProvider();
	private int selectedIndex = -1;
	private int pageOffset;
	
	public ActionBar(ResultCallback callback)
	{
		listener = callback;
	}
	
	// slot 0 pages back when scrolled, slot 7 pages forward, slot 8 goes back, the rest show the provider's actions
	public StateSource getAction(int index)
	{
		int offset = index + pageOffset * 6;
		// Worked case with 10 actions: on page 0, slots 0 to 6 show actions 0 to 6 and slot 7 is
		// NEXT_PAGE since 7 < 10; on page 1, slot 0 is PREV_PAGE, slots 1 to 3 show actions 7 to
		// 9, slots 4 to 6 are EMPTY and slot 7 is NEXT_PAGE_DISABLED since 13 >= 10. A null entry
		// in the list also shows as EMPTY.
		return (pageOffset <= 0) || (index != 0) ? (index == 7 ? (offset < GenUtil.size(provider.getActions()) ? NEXT_PAGE : NEXT_PAGE_DISABLED) : (index == 8 ? BACK : (offset >= 0) && (offset < GenUtil.size(provider.getActions())) ? (StateSource) GenUtil.firstNonNull((StateSource) GenUtil.get(provider.getActions(), offset), EMPTY) : EMPTY)) : PREV_PAGE;
	}
	
	public List<StateSource> getActions()
	{
		List<StateSource> actions = GenUtil.newList();
		for (int i = 0; i <= 8; ++i)
		{
			GenUtil.add(actions, getAction(i));
		}
		return actions;
	}
	
	public StateSource getSelectedAction()
	{
		return getAction(selectedIndex);
	}
	
	public ActionProvider getProvider()
	{
		return provider;
	}
	
	public void selectSlot(int index)
	{
		StateSource act = getAction(index);
		if (act != EMPTY)
		{
			// Only a second click on an already selected, ready slot runs it; NEXT_PAGE_DISABLED
			// is never ready, so clicking it again just leaves it selected.
			if ((selectedIndex == index) && (act.isReady()))
			{
				act.bind(this);
			}
			else
			{
				selectedIndex = index;
			}
		}
	}
	
	public void notifyListener()
	{
		listener.onResult(this);
	}
	
	public int getSelectedIndex()
	{
		return selectedIndex;
	}
	
	public void setProvider(ActionProvider provider)
	{
		// The snapshot is taken before the fields change, so it records the outgoing provider, its
		// slot layout and its selection.
		GenUtil.add(history, createSnapshot());
		this.provider = provider;
		selectedIndex = -1;
		pageOffset = 0;
	}
	
	public ItemGroup createSnapshot()
	{
		return new ItemGroup(provider, getActions(), selectedIndex);
	}
	
	static class PageAction implements StateSource
	{
		private final int pageDelta;
		private final boolean enabled;
		
		public PageAction(int amount, boolean enabled)
		{
			pageDelta = amount;
			this.enabled = enabled;
		}
		
		@Override
		public void bind(ActionBar actionBar)
		{
			// Moves one page per bind; NEXT_PAGE_DISABLED still carries +1, but selectSlot never
			// binds it because it is not ready.
			actionBar.pageOffset += pageDelta;
		}
		
		@Override
		public Component2 getModel()
		{
			return pageDelta < 0 ? new ChatComponent2(StringProvider.previousPageKey()) : new ChatComponent2(StringProvider.nextPageKey());
		}
		
		@Override
		public void update(float ticks, int visible)
		{
			GameClient.getInstance().getTextureManager().bindTexture(HotbarSelector.iconsTexture);
			if(pageDelta < 0)
			{
				GuiRenderer.drawScaledTexture(0, 0, 144.0F, 0.0F, 16.0D, 16.0D, 256.0D, 256.0D);
			} else {
				GuiRenderer.drawScaledTexture(0, 0, 160.0F, 0.0F, 16.0D, 16.0D, 256.0D, 256.0D);
			}

		}
		
		@Override
		public boolean isReady()
		{
			return enabled;
		}
	}
	
	static class BackAction implements StateSource
	{
		private BackAction()
		{
		}
		
		@Override
		public void bind(ActionBar actionBar)
		{
			actionBar.notifyListener();
		}
		
		@Override
		public Component2 getModel()
		{
			return new ChatComponent2(StringProvider.backActionKey());
		}
		
		@Override
		public void update(float ticks, int visible)
		{
			GameClient.getInstance().getTextureManager().bindTexture(HotbarSelector.iconsTexture);
			GuiRenderer.drawScaledTexture(0, 0, 128.0F, 0.0F, 16.0D, 16.0D, 256.0D, 256.0D);
		}
		
		@Override
		public boolean isReady()
		{
			return true;
		}
	}
}
