/*
 * Handles taps on the notice query screen by reading and writing fields that live on
 * V3NoticeActivity. The two tabs switch listIndex between 1 (valid notices) and 2 (expired
 * notices), and the four time fields open a date picker. The query button checks the publish range
 * first and then, only in mode 2, the expiry range. The first failed check shows a toast and
 * returns before any request is built. When every check passes, the title is stripped of some
 * characters, a progress dialog is shown, and a NoticeRequestBuilder request is sent to
 * AppConfig.tradeUrl.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.procotol.NoticeRequestBuilder;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.utils.DialogUtils;

import java.util.Calendar;

/**
 * Keeps no state besides the activity passed in; every branch reads or writes that activity's
 * fields and views.
 */
class V3NoticeActivityClickListener implements View.OnClickListener {
    final V3NoticeActivity activity;

    V3NoticeActivityClickListener(V3NoticeActivity activity) {
        this.activity = activity;
    }

    //按钮点击监听

    @Override
    public void onClick(View v) {
        // Ids that match no branch are ignored.
        int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();

        } else if (id == IdRes.vaild_notice_button) {// 有效通告
            // Mode 1 gives the valid tab the orange background and the other tab the unselected
            // one, and hides lostLayout. In this mode the query later sends type "1" with empty
            // expiry dates.
            activity.listIndex = 1;
            activity.validNoticeButton.setBackgroundResource(DrawableResources.v3_button_big_orange);
            activity.dueNoticeButton.setBackgroundResource(DrawableResources.v3_unchoiced_bg);
            activity.lostLayout.setVisibility(View.GONE);

        } else if (id == IdRes.due_notice_button) { // 失效通告
            // Mode 2 mirrors mode 1 and shows lostLayout; only in this mode are the expiry
            // calendars checked and the expiry dates sent.
            activity.listIndex = 2;
            activity.validNoticeButton.setBackgroundResource(DrawableResources.v3_unchoiced_bg);
            activity.dueNoticeButton.setBackgroundResource(DrawableResources.v3_button_big_orange);
            activity.lostLayout.setVisibility(View.VISIBLE);

        } else if (id == IdRes.publish_start_time_text) {// 发布开始时间弹出windows
            // Each time field passes its own text view to showDatePicker.
            activity.showDatePicker(activity.publishStartTimeText);

        } else if (id == IdRes.publish_stop_time_text) {// 发布结束时间弹出windows
            activity.showDatePicker(activity.publishStopTimeText);

        } else if (id == IdRes.due_start_time_text) {// 失效开始时间弹出windows
            activity.showDatePicker(activity.dueStartTimeText);

        } else if (id == IdRes.due_stop_time_text) {// 失效结束时间弹出windows
            activity.showDatePicker(activity.dueStopTimeText);

        } else if (id == IdRes.inquire_button) {// 查询按钮
            // Compares only year, month and day, so two instants on the same calendar day count as
            // equal whatever their time of day.
            if ((activity.publishStartCalendar.get(Calendar.YEAR) == activity.publishStopCalendar.get(Calendar.YEAR))
                    && (activity.publishStartCalendar.get(Calendar.MONTH) == activity.publishStopCalendar
                    .get(Calendar.MONTH))
                    && (activity.publishStartCalendar.get(Calendar.DAY_OF_MONTH) == activity.publishStopCalendar
                    .get(Calendar.DAY_OF_MONTH))) {
                // Copies the stop date over the start date, so a single-day query carries
                // identical bounds; the calendars themselves are not changed.
                activity.publishStartDate = activity.publishStopDate;// 如果日期相同的情况下，出现时分秒大小问题，为不做提示修改时分秒
            }
            // 发布开始时间不得晚于结束时间
            if (CommonUtils.isDateAfter(activity.publishStartCalendar, activity.publishStopCalendar)) {
                DialogUtils.showToast(activity, "发布开始时间不得晚于结束时间");
                return;
                // 发布开始日期不得晚于当前日期
            } else if (CommonUtils.isDateAfter(activity.publishStartCalendar, activity.today)) {
                DialogUtils.showToast(activity, "发布开始日期不得晚于今天");
                return;

                // 发布结束日期不得晚于当前日期
            } else if (CommonUtils.isDateAfter(activity.publishStopCalendar, activity.today)) {
                DialogUtils.showToast(activity, "发布结束日期不得晚于今天");
                return;

                // 查询时间间隔不能超过一个月
            } else if ((activity.publishStopCalendar.get(Calendar.YEAR) - activity.publishStartCalendar
                    .get(Calendar.YEAR)) > 1) {
                DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                return;

            } else if ((activity.publishStopCalendar.get(Calendar.YEAR) - activity.publishStartCalendar
                    .get(Calendar.YEAR)) == 1) {
                if (activity.publishStartCalendar.get(Calendar.MONTH) <= 10) {
                    DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                    return;
                } else if (activity.publishStartCalendar.get(Calendar.MONTH) == 11) {
                    if (activity.publishStopCalendar.get(Calendar.MONTH) >= 1) {
                        DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                        return;
                    } else if (activity.publishStopCalendar.get(Calendar.MONTH) == 0) {
                        if (activity.publishStopCalendar.get(Calendar.DAY_OF_MONTH) > activity.publishStartCalendar.get(Calendar.DAY_OF_MONTH)) {
                            DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                            return;
                        }
                    }
                }

            } else if ((activity.publishStopCalendar.get(Calendar.YEAR) - activity.publishStartCalendar
                    .get(Calendar.YEAR)) == 0) {
                // Within one year, a gap of two or more months fails, and a gap of one month
                // passes only when the stop day is at most the start day. For example, day 15 to
                // day 15 of the next month passes and day 15 to day 16 fails; the same month
                // always passes here.
                if (((activity.publishStopCalendar.get(Calendar.MONTH))
                        - (activity.publishStartCalendar.get(Calendar.MONTH))) > 1) {
                    DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                    return;

                } else if (((activity.publishStopCalendar.get(Calendar.MONTH))
                        - (activity.publishStartCalendar.get(Calendar.MONTH))) == 1) {
                    if (activity.publishStopCalendar.get(Calendar.DAY_OF_MONTH) > activity.publishStartCalendar
                            .get(Calendar.DAY_OF_MONTH)) {
                        DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                        return;
                    }
                }
            }
            // Runs only after all the publish checks pass; here the span is tested before the
            // start-after-stop test.
            if (activity.listIndex == 2) {
                // 如果日期相同的情况下，出现时分秒大小问题，为不做提示修改时分秒
                if ((activity.dueStartCalendar.get(Calendar.YEAR) == activity.dueStopCalendar.get(Calendar.YEAR))
                        && (activity.dueStartCalendar.get(Calendar.MONTH) == activity.dueStopCalendar.get(Calendar.MONTH))
                        && (activity.dueStartCalendar.get(Calendar.DAY_OF_MONTH) == activity.dueStopCalendar.get(Calendar.DAY_OF_MONTH))) {
                    activity.dueStartDate = activity.dueStopDate;
                }
                // 失效日期查询范围不能超过一个月
                if ((activity.dueStopCalendar.get(Calendar.YEAR) - activity.dueStartCalendar.get(Calendar.YEAR)) > 1) {
                    DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                    return;

                } else if ((activity.dueStopCalendar.get(Calendar.YEAR) - activity.dueStartCalendar
                        .get(Calendar.YEAR)) == 1) {
                    if (activity.dueStartCalendar.get(Calendar.MONTH) <= 10) {
                        DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                        return;
                    } else if (activity.dueStartCalendar.get(Calendar.MONTH) == 11) {
                        if (activity.dueStopCalendar.get(Calendar.MONTH) >= 1) {
                            DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                            return;
                        } else if (activity.dueStopCalendar.get(Calendar.MONTH) == 0) {
                            if (activity.dueStopCalendar.get(Calendar.DAY_OF_MONTH) > activity.dueStartCalendar.get(Calendar.DAY_OF_MONTH)) {
                                DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                                return;
                            }
                        }
                    }

                } else if ((activity.dueStopCalendar.get(Calendar.YEAR) - activity.dueStartCalendar
                        .get(Calendar.YEAR)) == 0) {
                    if (((activity.dueStopCalendar.get(Calendar.MONTH))
                            - (activity.dueStartCalendar.get(Calendar.MONTH))) > 1) {
                        DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                        return;

                    } else if (((activity.dueStopCalendar.get(Calendar.MONTH))
                            - (activity.dueStartCalendar.get(Calendar.MONTH))) == 1) {
                        if (activity.dueStopCalendar.get(Calendar.DAY_OF_MONTH) > activity.dueStartCalendar
                                .get(Calendar.DAY_OF_MONTH)) {
                            DialogUtils.showToast(activity, "查询日期间隔不能大于一个月");
                            return;
                        }
                    }
                }
                // 失效开始日期不得晚于结束日期
                if (CommonUtils.isDateAfter(activity.dueStartCalendar, activity.dueStopCalendar)) {
                    DialogUtils.showToast(activity, "失效开始时间不得晚于结束时间");
                    return;
                }
            }

            // The title is read when the button is pressed, so later edits only affect the next
            // query.
            String title = activity.noticeTitleEdit.getText().toString();
            // 去除特殊字符
            title = title.replaceAll("[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]", "");
            title = title.replace("&", "");
            title = title.replace("\"", "");
            title = title.replace("'", "");
            title = title.replace(">", "");
            title = title.replace("<", "");
            title = title.replace("$", "");
            // Nothing in this listener hides the dialog again.
            activity.showProgressDialog(); // 等待数据加载
            // 发送查询消息
            if (activity.listIndex == 1) {
                // The first argument matches the mode, and the expiry positions get empty strings;
                // the second argument is empty and the last is "1" in both calls.
                byte[] requestMsg = NoticeRequestBuilder.buildNoticeListRequest("1", "", activity.publishStartDate, activity.publishStopDate, "", "", title, "1");
                activity.requester.send(requestMsg, AppConfig.tradeUrl, 0);
            } else if (activity.listIndex == 2) {
                // Adds the expiry dates to the same publish dates and title, and sends through the
                // same requester, URL and 0 argument.
                byte[] requestMsg = NoticeRequestBuilder.buildNoticeListRequest("2", "", activity.publishStartDate, activity.publishStopDate, activity.dueStartDate, activity.dueStopDate, title, "1");
                activity.requester.send(requestMsg, AppConfig.tradeUrl, 0);
            }
        }

    }
}
