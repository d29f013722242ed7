/*
 * Binds live-room chat messages (CustomMsg) to rows of the vlive_msg_item layout, picking the look
 * of each row from the message's numeric type. convert() is the entry point. Types 1 and 99 go to
 * setData, which fills the gift/friend row. Every other type first gets its colours from
 * switchStyle and then has its text filled in: either a single system-style line or a line with
 * the sender's name. Coloured text comes from setStrColor, which wraps a string in an HTML font
 * tag, and from ForegroundColorSpans laid over fixed-prefix strings. The line-splitting helpers
 * write to the shared line_2 view and the giftLength field.
 */
package com.ixvera.linjiavoice.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.CustomBecomeFriendsMsg;
import com.ixvera.linjiavoice.modle.CustomSendGiftMsg;
import com.ixvera.linjiavoice.modle.CustomSendMsg;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.NobleUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgRecycleAdaper extends BaseQuickAdapter<CustomMsg, BaseViewHolder> {
    private Context context;

    public MsgRecycleAdaper(Context context, @Nullable List<CustomMsg> data) {
        super(R.layout.vlive_msg_item, data);
        this.context = context;
    }

    private int noNameWith = 0;
    private int haveNameWith = 0;
    /**
     * Characters-per-line value measured by isHaveLineTGift. It is reset to 0 and then rewritten
     * inside a posted runnable, and because it is a field every row writes to the same value.
     */
    private int giftLength = 0;

    /**
     * Runs once per bound row, and recycled rows reach it again. Every branch sets the visibility
     * of top, line_2 and tv_gif_ll so that a reused view does not keep the previous message's
     * layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, CustomMsg item) {
        if (item.getType() == 1 || item.getType() == 99) {
            // In this adapter library the boolean given to setGone is the visibility: false hides
            // the view (GONE) and true shows it.
            helper.setGone(R.id.top, false);

            helper.setGone(R.id.line_2, false);
            helper.setGone(R.id.tv_gif_ll, true);
            TextView tv_level = helper.getView(R.id.item_tv_msg_level);

            TextView tv_gitf = helper.getView(R.id.tv_gif);
            TextView tv_gif_send_name = helper.getView(R.id.tv_gif_send_name);
            TextView tv_gif_rec_name = helper.getView(R.id.tv_gif_rec_name);

            // The two types are told apart inside setData, which casts item to the concrete class
            // for its type.
            setData(helper, item, tv_level, tv_gitf, tv_gif_send_name,tv_gif_rec_name);
        } else {
            helper.setGone(R.id.top, true);
            helper.setGone(R.id.line_2, false);
            helper.setGone(R.id.tv_gif_ll, false);


            TextView tv_name = helper.getView(R.id.item_tv_msg_user_name);
            TextView tv_infor = helper.getView(R.id.line_1);

            // The colours are applied before any text is set. Text built with setStrColor or spans
            // carries its own colours for those ranges, so the view colours set here only show on
            // the plain parts.
            switchStyle(helper, item.getType(), item);
            // These types show a single line with no user name, so tv_name is cleared here.
            if (item.getType() == 41 || item.getType() == 95 || item.getType() == 5 || item.getType() == 42 || item.getType() == 90 || item.getType() == 94) {
                tv_name.setText("");
                tv_infor.setText("");
                String message = "";
                // Only type 95 takes its text from the sender's send_msg; the other types here use
                // item.getText(). Both pass through replace, which strips all whitespace and turns
                // null into "".
                if (item.getType() == 95) {
                    message = replace(item.getSender().getSend_msg());
                } else {
                    message = replace(item.getText());
                }
                if (item.getType() == 41) {

                    tv_infor.setText("系统公告：" + message);
                } else if (item.getType() == 95) {
                    tv_infor.setText(message);
                } else if (item.getType() == 5 || item.getType() == 94) {
                    tv_infor.setText(message);
                } else if (item.getType() == 42) {

                    tv_infor.setText("房间公告：" + message);
                } else if (item.getType() == 90) {
                    // Built by setText and then append, so the four coloured pieces stay in this
                    // order.
                    tv_infor.setText(setStrColor("恭喜", "#53B4FB"));
                    tv_infor.append(setStrColor(item.getSender().getUser_nickname(), "#E039EA"));
                    tv_infor.append(setStrColor("打泡泡获得", "#53B4FB"));
                    tv_infor.append(setStrColor(message, "#53B4FB"));


                }
            } else {
                // Any type outside both lists shows the sender's nickname followed by ": " in
                // tv_name, or an empty name when there is no nickname. Only type 0 also fills
                // line_1.
                tv_infor.setText("");
                if (!TextUtils.isEmpty(item.getSender().getUser_nickname())) {
                    tv_name.setText(item.getSender().getUser_nickname() + ": ");
                } else {
                    tv_name.setText("");
                }
                if (item.getType() == 0) {
                    TextView tv_level = helper.getView(R.id.item_tv_msg_level);
                    BGViewUtil.setLevelView(mContext, tv_level, item.getSender().getLevel());
                    // Worked example: nickname "Ann" and text "hi" give "大家好Ann：hi". The prefix
                    // before the text is 3+3+1 = 7 chars long.
                    String infromatins = "大家好" + item.getSender().getUser_nickname() + "：" + item.getText();
                    SpannableStringBuilder spanText = new SpannableStringBuilder((infromatins));

                    // Continuing the example, the span covers 0..7 and is transparent. The next
                    // span recolours 3..7, so "大家好" stays invisible while still taking up width,
                    // and only "Ann：" and the message text are seen.
                    spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), 0, ("大家好" + item.getSender().getUser_nickname() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // A sex of 1 selects color_53B4FB; any other value, including unset, selects
                    // color_FF69B4.
                    if (item.getSender().getSex() == 1) {
                        spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53B4FB)), "大家好".length(), ("大家好" + item.getSender().getUser_nickname() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF69B4)), "大家好".length(), ("大家好" + item.getSender().getUser_nickname() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    tv_infor.setText(spanText);
                }
            }
        }
    }

    /**
     * Fills tv_friend for type 1 (a gift, cast to CustomSendGiftMsg) or for any other type sent
     * here (cast to CustomBecomeFriendsMsg). An item whose class does not match its type throws
     * ClassCastException at the cast.
     */
    private void setData(BaseViewHolder helper, CustomMsg item, TextView tv_level, TextView tv_gitf, TextView tv_gif_send_name, TextView tv_gif_rec_name) {
        if (item.getType() == 1) {
            helper.setGone(R.id.llyt_gift, false);
            helper.setGone(R.id.tv_friend, true);

            CustomSendGiftMsg giftMsg = (CustomSendGiftMsg) item;
            TextView tv_friend = helper.getView(R.id.tv_friend);
            helper.setGone(R.id.item_tv_msg_level, true);

            BGViewUtil.setLevelView(mContext, tv_level, giftMsg.getSender().getLevel());
            // Worked example: sender "Ann", receiver "Bo", gift "Rose" and count 3 give
            // "大家好Ann：送给BoRose×3".
            String inform = "大家好" + giftMsg.getSender().getUser_nickname() + "：" + "送给" + giftMsg.getUser().getUser_nickname() + giftMsg.getGift_name() + "×" + giftMsg.getGift_num();

            SpannableStringBuilder spanText = new SpannableStringBuilder((inform));

            // The same transparent-prefix scheme as type 0: 0..7 is transparent and 3..7 is then
            // coloured by the sender's sex, so the greeting is hidden and the sender name shows.
            spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), 0, ("大家好" + giftMsg.getSender().getUser_nickname() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (giftMsg.getSender().getSex() == 1) {
                spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53B4FB)), "大家好".length(), ("大家好" + giftMsg.getSender().getUser_nickname() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF69B4)), "大家好".length(), ("大家好" + giftMsg.getSender().getUser_nickname() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (giftMsg.getUser().getSex() == 1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53B4FB));
                // The receiver's name starts right after "送给", so a sender name holding it is
                // not coloured instead.
                int index = ("大家好" + giftMsg.getSender().getUser_nickname() + "：" + "送给").length();
                // Continuing the example, "大家好Ann：送给" has length 9, so the receiver "Bo" is
                // coloured over 9..11.
                spanText.setSpan(foregroundColorSpan, index, index + giftMsg.getUser().getUser_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF69B4));
                int index = ("大家好" + giftMsg.getSender().getUser_nickname() + "：" + "送给").length();
                spanText.setSpan(foregroundColorSpan, index, index + giftMsg.getUser().getUser_nickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_friend.setText(spanText);
        } else {
            helper.setGone(R.id.llyt_gift, false);
            helper.setGone(R.id.tv_friend, true);

            TextView tv_friend = helper.getView(R.id.tv_friend);

            // The friend line is built as five coloured pieces in a fixed order: send_msg2, the
            // sender's nickname, "和", to_user_nickname, then send_msg. setText is called first so
            // that any earlier text in the recycled view is replaced.
            CustomBecomeFriendsMsg friendsMsg = (CustomBecomeFriendsMsg) item;
            helper.setGone(R.id.item_tv_msg_level, false);
            tv_friend.setText(setStrColor(friendsMsg.getSend_gem_info().getSend_msg2(), "#53B4FB"));
            tv_friend.append(setStrColor(friendsMsg.getSender().getUser_nickname(), "#E039EA"));
            tv_friend.append(setStrColor("和", "#53B4FB"));
            tv_friend.append(setStrColor(friendsMsg.getSender().getTo_user_nickname(), "#E039EA"));
            tv_friend.append(setStrColor(friendsMsg.getSend_gem_info().getSend_msg(), "#53B4FB"));
        }
    }

    /**
     * 切换消息样式
     *
     * @param helper
     * @param msgTpye
     */
    void switchStyle(BaseViewHolder helper, int msgTpye, CustomMsg item) {
        // color goes to the user-name view and content to both message lines. A type not matched
        // below leaves both at 0, which as an ARGB int is fully transparent.
        int color = 0;

        int content = 0;
        ImageView noble = helper.getView(R.id.item_tv_msg_noble);
        switch (msgTpye) {
            case 0:
                // Type 0 rows must be CustomSendMsg instances, or this cast throws.
                CustomSendMsg itemSend = (CustomSendMsg) item;
                // is_noble is a String, and it counts as noble when it is "1" or "true". A noble
                // sender's name uses the privilege colour from NobleUtils when one exists,
                // otherwise the blue or pink default chosen by sex.
                if ("1".equals(itemSend.getIs_noble()) || ("true".equals(itemSend.getIs_noble()))) {
                    String privilegeId = itemSend.getPrivilege_id();
                    String nobleColor = NobleUtils.getListTextColor(privilegeId);
                    if (itemSend.getSender().getSex() == 1) {
                        if (!TextUtils.isEmpty(nobleColor)) {
                            color = Color.parseColor(nobleColor);

                        } else {
                            color = Color.parseColor("#3a9efb");
                        }
                    } else {
                        if (!TextUtils.isEmpty(nobleColor)) {
                            color = Color.parseColor(nobleColor);

                        } else {
                            color = Color.parseColor("#FF69B4");
                        }
                    }

                    // The message text of a noble sender also takes the privilege colour, falling
                    // back to white; non-noble text is always white.
                    if (!TextUtils.isEmpty(nobleColor)) {
                        content = Color.parseColor(nobleColor);
                    } else {
                        content = Color.parseColor("#ffffff");
                    }
                } else {
                    if (itemSend.getSender().getSex() == 1) {
                        color = Color.parseColor("#3a9efb");
                    } else {
                        color = Color.parseColor("#FF69B4");
                    }
                    content = Color.parseColor("#FFFFFF");
                }

                // The noble badge is shown and loaded only when an image URL is present. In every
                // other case the view is set to GONE so a recycled row does not keep an old badge.
                if (!TextUtils.isEmpty(itemSend.getNoble_img())) {
                    noble.setVisibility(View.VISIBLE);
                    BGViewUtil.loadUserIcon(itemSend.getNoble_img(), noble);
                } else {
                    noble.setVisibility(View.GONE);
                }
                helper.setGone(R.id.item_tv_msg_level, true);
                break;

            case 5:
                color = Color.parseColor("#3a9efb");
                content = Color.parseColor("#FFCC00");
                noble.setVisibility(View.GONE);
                helper.setGone(R.id.item_tv_msg_level, false);
                break;
            case 41:
            case 95:
                color = Color.parseColor("#53B4FB");
                content = Color.parseColor("#53B4FB");
                noble.setVisibility(View.GONE);
                helper.setGone(R.id.item_tv_msg_level, false);
                break;

            case 42:
                color = Color.parseColor("#53F9FB");
                content = Color.parseColor("#53F9FB");
                noble.setVisibility(View.GONE);
                helper.setGone(R.id.item_tv_msg_level, false);
                break;

            case 94:
                color = Color.parseColor("#E039EA");
                content = Color.parseColor("#53B4FB");
                noble.setVisibility(View.GONE);
                helper.setGone(R.id.item_tv_msg_level, false);
                break;

            // color is left at 0 here, so the name view turns transparent; the visible text for
            // this type is built with its own per-piece colours.
            case 90://打泡泡获得
                content = Color.parseColor("#53B4FB");
                noble.setVisibility(View.GONE);
                helper.setGone(R.id.item_tv_msg_level, false);
                break;

            default:
                break;
        }
        // Both message lines get the same content colour even when line_2 is hidden.
        helper.setTextColor(R.id.item_tv_msg_user_name, color);
        helper.setTextColor(R.id.line_1, content);
        helper.setTextColor(R.id.line_2, content);
    }

    /**
     * Splits msg across line_1 and line_2 at count characters. For example, "abcdefg" with count 5
     * gives "abcde" and "fg", with line_2 shown. A msg of at most count chars goes whole into
     * line_1 and line_2 is hidden.
     */
    void setItem(String msg, BaseViewHolder helper, int count) {
        if (msg.length() > count) {
            String text = msg.substring(0, count);
            String text_2 = msg.substring(count);
            helper.setText(R.id.line_1, text);
            helper.setText(R.id.line_2, text_2);
            helper.getView(R.id.line_2).setVisibility(View.VISIBLE);


        } else {
            helper.setText(R.id.line_1, msg);
            helper.getView(R.id.line_2).setVisibility(View.GONE);
        }
    }

    /**
     * Like setItem, but the first part goes to the given tv_name with a trailing space. Both parts
     * are coloured through setStrColor with the same colour.
     */
    void setGigtItem(String msg, BaseViewHolder helper, int count, TextView tv_name, String color) {
        if (msg.length() > count) {
            String text = msg.substring(0, count);
            String text_2 = msg.substring(count);
            tv_name.setText(setStrColor(text + " ", color));
            TextView tv_2 = helper.getView(R.id.line_2);
            tv_2.setText(setStrColor(text_2, color));
            helper.getView(R.id.line_2).setVisibility(View.VISIBLE);
        } else {
            tv_name.setText(setStrColor(msg, color));
            helper.getView(R.id.line_2).setVisibility(View.GONE);
        }
    }


    /**
     * Fills tv_gitf with spaces first, so the view is laid out and its width can be read. The
     * split is then done in a runnable posted to the view.
     */
    private void isHaveLineTGift(CustomSendGiftMsg item, BaseViewHolder helperLian, TextView tv_gitf, String giftDesc, String color) {
        tv_gitf.setText("                                                                                                                                                                                                          ");

        giftLength = 0;
        tv_gitf.setText("                                                                                                   ");
        // The posted runnable runs after the pending layout, so getWidth returns the laid-out
        // width rather than 0. Example: a 660 px view with sp2px(22) = 66 gives 10 characters for
        // the first line.
        tv_gitf.post(() -> {
            int vwidth = tv_gitf.getWidth();
            int width = ConvertUtils.sp2px(22);
            giftLength = vwidth / width;
            setGigtItem(giftDesc, helperLian, giftLength, tv_gitf, color);
        });
    }

    /**
     * Same steps as the overload above, without the gift message argument.
     */
    private void isHaveLineTGift(BaseViewHolder helperLian, TextView tv_gitf, String giftDesc, String color) {
        tv_gitf.setText("                                                                                                                                                                                                          ");

        giftLength = 0;
        tv_gitf.setText("                                                                                                   ");
        tv_gitf.post(() -> {
            int vwidth = tv_gitf.getWidth();
            int width = ConvertUtils.sp2px(22);
            giftLength = vwidth / width;
            setGigtItem(giftDesc, helperLian, giftLength, tv_gitf, color);
        });
    }

    /**
     * A fixed-width version of setGigtItem: the first 5 chars go to tv_gitf with a trailing space
     * and the rest to line_2. For example, "abcdefgh" gives "abcde " and "fgh".
     */
    private void isHaveLineT(BaseViewHolder helperLian, TextView tv_gitf, String giftDesc, String color) {
        if (giftDesc.length() > 5) {
            String text = giftDesc.substring(0, 5);
            String text_2 = giftDesc.substring(5);
            tv_gitf.setText(setStrColor(text + " ", color));
            TextView tv_2 = helperLian.getView(R.id.line_2);
            tv_2.setText(setStrColor(text_2, color));
            helperLian.getView(R.id.line_2).setVisibility(View.VISIBLE);
        } else {
            tv_gitf.setText(setStrColor(giftDesc, color));
            helperLian.getView(R.id.line_2).setVisibility(View.GONE);
        }
    }

    /**
     * Removes every whitespace character rather than trimming only the ends. For example, "a b\n
     * c" becomes "abc", and null becomes "".
     */
    public static String replace(String src) {
        String dest = "";
        if (src != null) {
            // \s* also matches the empty string, but replacing an empty match with "" changes
            // nothing, so the effect is removal of all whitespace runs.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(src);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 设置富文本内容
     *
     * @param text  显示内容
     * @param color 设置颜色值
     */
    Spanned setStrColor(String text, String color) {
        // The colour string is inserted into the tag as given, so it must be a value the HTML font
        // parser accepts, such as "#53B4FB". The text is parsed as HTML as well.
        return Html.fromHtml("<font color='" + color + "'>" + text + "</font>");
    }


    /**
     * Callbacks that take a user id, implemented by MsgRecylerView to open a user info dialog for
     * the sender or the receiver.
     */
    public interface NameClickListener {
        void onSendNameClickListener(String suerId);

        void onRecNameClickListener(String suerId);

    }

    /**
     * Holds at most one listener; setting a new one replaces the old.
     */
    private NameClickListener nameClickListener;

    /**
     * 设置点击头像与昵称监听
     */
    public void setNameClickListener(NameClickListener nameClickListener) {
        this.nameClickListener = nameClickListener;
    }
}
