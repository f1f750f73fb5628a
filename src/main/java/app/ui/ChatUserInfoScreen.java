/*
 * Shows a chat user's display name above a list of lines that describe the user's modes and
 * subscriptions, with six buttons below. Five of the buttons send a chat command with the user's
 * display name appended, and every enabled button then closes the screen. The constructor builds
 * the lines once through buildEntries. onInit lays out the buttons and computes one shared left x
 * that centres the widest line, and render draws the lines top to bottom under the name. The
 * wording of a line depends on the listener's chat channel: none, the viewer's own channel, or
 * another channel.
 */
package app.ui;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;
import tv.twitch.chat.ChatUserInfo;
import tv.twitch.chat.ChatUserMode;
import tv.twitch.chat.ChatUserSubscription;

public class ChatUserInfoScreen extends BaseScreen {
   /**
    * Primary colours the main subscription and modes three and four, secondary colours mode two,
    * and tertiary colours modes one and five and the subscription-info line.
    */
   private static final StringKeys primaryColor = StringKeys.COLOR_A;
   private static final StringKeys secondaryColor = StringKeys.COLOR_B;
   private static final StringKeys tertiaryColor = StringKeys.COLOR_C;
   private final ChatUserInfo userInfo;
   private final Component2 nameText;
   private final List<Component2> entries = GenUtil.newArrayList();
   private final StreamControl listener;
   /**
    * The left x shared by every line. onInit sets it and render reads it, so it stays 0 until
    * onInit has run.
    */
   private int labelX;

   public ChatUserInfoScreen(StreamControl listener, ChatUserInfo userInfo) {
      this.listener = listener;
      this.userInfo = userInfo;
      // The name is read once here, so later changes in userInfo are not shown.
      this.nameText = new ChatComponent2(ApiBridge.getUserDisplayName(userInfo));
      GenUtil.addAll(this.entries, buildEntries(ApiBridge.getUserBadges(userInfo), ApiBridge.getUserEmotes(userInfo), listener));
   }

   /**
    * Mode lines come before subscription lines, each in its set's iteration order. Each line is
    * the entry prefix with the label added as a child, and a null label adds no line, so an
    * unknown mode or subscription is dropped.
    */
   public static List<Component2> buildEntries(Set<ChatUserMode> modes, Set<ChatUserSubscription> subscriptions, StreamControl listener) {
      // With a null listener the channel is null and loggedIn is false, so every label takes its
      // no-channel variant. A non-null listener with no channel also takes the no-channel variant,
      // because the null check comes first.
      String channelName = listener == null?null:listener.getChatChannel();
      boolean loggedIn = listener != null && listener.isOwnChannel();
      List<Component2> result = GenUtil.newArrayList();

      Iterator modeIterator = GenUtil.setIterator(modes);

      while(GenUtil.hasNext(modeIterator)) {
         ChatUserMode mode = (ChatUserMode)GenUtil.next(modeIterator);
         Component2 modeText = modeEntry(mode, channelName, loggedIn);
         if(modeText != null) {
            Component2 line = new ChatComponent2(StringProvider.chatEntryPrefix());
            line.addChild(modeText);
            GenUtil.add(result, line);
         }
      }

      Iterator subscriptionIterator = GenUtil.setIterator(subscriptions);

      while(GenUtil.hasNext(subscriptionIterator)) {
         ChatUserSubscription subscription = (ChatUserSubscription)GenUtil.next(subscriptionIterator);
         Component2 subscriptionText = subscriptionEntry(subscription, channelName, loggedIn);
         if(subscriptionText != null) {
            Component2 line = new ChatComponent2(StringProvider.chatEntryPrefix());
            line.addChild(subscriptionText);
            GenUtil.add(result, line);
         }
      }

      return result;
   }

   // Each label has three variants: no channel, the viewer's own channel, or another named channel.
   public static Component2 subscriptionEntry(ChatUserSubscription subscription, String channelName, boolean loggedIn) {
      // Matching is by identity against the two values from ApiBridge; any other subscription
      // leaves text null, and null is returned.
      Object text = null;
      if(subscription == ApiBridge.getUserSubscription()) {
         if(channelName == null) {
            text = new FormattedText(StringProvider.subscriptionNoChannel());
         } else if(loggedIn) {
            text = new FormattedText(StringProvider.subscriptionOwnChannel());
         } else {
            // The channel name is passed as the single format argument of the other-channel
            // variant.
            text = new FormattedText(StringProvider.subscriptionInChannel(), new Object[]{channelName});
         }

         ((Component2)text).getInfo().setColor(primaryColor);
      } else if(subscription == ApiBridge.getSubscriptionInfo()) {
         text = new FormattedText(StringProvider.subscriptionInfoText());
         ((Component2)text).getInfo().setColor(tertiaryColor);
      }

      return (Component2)text;
   }

   /**
    * Compares the mode by identity with five values from ApiBridge, in order. Only modes two,
    * three and four have channel-dependent text, and an unmatched mode returns null.
    */
   public static Component2 modeEntry(ChatUserMode mode, String channelName, boolean loggedIn) {
      Object text = null;
      if(mode == ApiBridge.getUserModeOne()) {
         text = new FormattedText(StringProvider.modeOneText());
         ((Component2)text).getInfo().setColor(tertiaryColor);
      } else if(mode == ApiBridge.getUserModeTwo()) {
         if(channelName == null) {
            text = new FormattedText(StringProvider.modeTwoNoChannel());
         } else if(loggedIn) {
            text = new FormattedText(StringProvider.modeTwoOwnChannel());
         } else {
            text = new FormattedText(StringProvider.modeTwoInChannel(), new Object[]{channelName});
         }

         ((Component2)text).getInfo().setColor(secondaryColor);
      } else if(mode == ApiBridge.getUserModeThree()) {
         if(channelName == null) {
            text = new FormattedText(StringProvider.modeThreeNoChannel());
         } else if(loggedIn) {
            text = new FormattedText(StringProvider.modeThreeOwnChannel());
         } else {
            text = new FormattedText(StringProvider.modeThreeInChannel());
         }

         ((Component2)text).getInfo().setColor(primaryColor);
      } else if(mode == ApiBridge.getUserModeFour()) {
         if(channelName == null) {
            text = new FormattedText(StringProvider.modeFourNoChannel());
         } else if(loggedIn) {
            text = new FormattedText(StringProvider.modeFourOwnChannel());
         } else {
            text = new FormattedText(StringProvider.modeFourInChannel(), new Object[]{channelName});
         }

         ((Component2)text).getInfo().setColor(primaryColor);
      } else if(mode == ApiBridge.getUserModeFive()) {
         text = new FormattedText(StringProvider.modeFiveText());
         ((Component2)text).getInfo().setColor(tertiaryColor);
      }

      return (Component2)text;
   }

   @Override
   public void onInit() {
      // Splits the width into three columns and centres a 130-wide button in each. For example,
      // width 480 gives columns of 160 and padding 30, so the buttons sit at x 15, 175 and 335.
      // The second row sits 25 below the first.
      int columnWidth = this.width / 3;
      byte bottomOffset = 70;
      int padding = columnWidth - 130;
      GenUtil.add(this.buttons, new Button(1, columnWidth * 0 + padding / 2, this.height - bottomOffset, 130, 20, LocaleHolder.translate(StringProvider.userTopLeftLabel())));
      GenUtil.add(this.buttons, new Button(0, columnWidth * 1 + padding / 2, this.height - bottomOffset, 130, 20, LocaleHolder.translate(StringProvider.userTopCenterLabel())));
      GenUtil.add(this.buttons, new Button(2, columnWidth * 2 + padding / 2, this.height - bottomOffset, 130, 20, LocaleHolder.translate(StringProvider.userTopRightLabel())));
      // Id 5 matches no branch in buttonClicked, so this button only closes the screen.
      GenUtil.add(this.buttons, new Button(5, columnWidth * 0 + padding / 2, this.height - bottomOffset + 25, 130, 20, LocaleHolder.translate(StringProvider.closeLabel())));
      GenUtil.add(this.buttons, new Button(3, columnWidth * 1 + padding / 2, this.height - bottomOffset + 25, 130, 20, LocaleHolder.translate(StringProvider.userBottomCenterLabel())));
      GenUtil.add(this.buttons, new Button(4, columnWidth * 2 + padding / 2, this.height - bottomOffset + 25, 130, 20, LocaleHolder.translate(StringProvider.userBottomRightLabel())));
      int maxWidth = 0;

      Component2 entry;
      // The update clause runs after each body, so maxWidth takes the width of the entry just
      // read. An empty list leaves maxWidth at 0.
      for(Iterator iterator = GenUtil.iterator(this.entries); GenUtil.hasNext(iterator); maxWidth = GenUtil.max(maxWidth, this.font.getStringWidth(entry.getText()))) {
         entry = (Component2)GenUtil.next(iterator);
      }

      // For example, width 480 and a widest line of 100 give labelX = 240 - 50 = 190.
      this.labelX = this.width / 2 - maxWidth / 2;
   }

   @Override
   protected void buttonClicked(Button button) throws IOException {
      // A disabled button does nothing. Any enabled one, whatever its id, closes the screen after
      // the command branch.
      if(button.enabled) {
         if(button.id == 0) {
            // The command prefix and the display name are joined with no separator added here.
            // These branches call the listener directly, so they need it to be non-null.
            this.listener.sendChatMessage(GenUtil.toString(GenUtil.append(new StringBuilder(StringProvider.userTopCenterCommand()), ApiBridge.getUserDisplayName(this.userInfo))));
         } else if(button.id == 3) {
            this.listener.sendChatMessage(GenUtil.toString(GenUtil.append(new StringBuilder(StringProvider.userBottomCenterCommand()), ApiBridge.getUserDisplayName(this.userInfo))));
         } else if(button.id == 2) {
            this.listener.sendChatMessage(GenUtil.toString(GenUtil.append(new StringBuilder(StringProvider.userTopRightCommand()), ApiBridge.getUserDisplayName(this.userInfo))));
         } else if(button.id == 4) {
            this.listener.sendChatMessage(GenUtil.toString(GenUtil.append(new StringBuilder(StringProvider.userBottomRightCommand()), ApiBridge.getUserDisplayName(this.userInfo))));
         } else if(button.id == 1) {
            this.listener.sendChatMessage(GenUtil.toString(GenUtil.append(new StringBuilder(StringProvider.userTopLeftCommand()), ApiBridge.getUserDisplayName(this.userInfo))));
         }

         this.client.displayGuiScreen((BaseScreen)null);
      }

   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      // The name is centred at y 70 in white (0xFFFFFF). The lines start 10 below it and move down
      // one font line each.
      this.drawCenteredString(this.font, this.nameText.getText(), this.width / 2, 70, 16777215);
      int y = 80;

      Component2 entry;
      for(Iterator iterator = GenUtil.iterator(this.entries); GenUtil.hasNext(iterator); y += this.font.lineHeight) {
         entry = (Component2)GenUtil.next(iterator);
         this.drawString(this.font, entry.getText(), this.labelX, y, 16777215);
      }

      // Called last, so whatever the base class draws lands on top of the text.
      super.render(mouseX, mouseY, partialTicks);
   }
}
