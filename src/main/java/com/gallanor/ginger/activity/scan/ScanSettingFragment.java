/*
 * Lets the user choose scan settings for an eSCL scan session and hands the chosen settings back
 * as a ScanTicket. Once the fragment is resumed or shown, it asks the session for scanner
 * capabilities behind a loading dialog. On arrival, applySettings builds ScanSettings from those
 * capabilities, seeded with the ticket passed in through setTicket, and shows them in a ListView.
 * Changing the source or duplex setting sends a ticket to the session for validation, and the
 * result is written back through applySettings. The host must call setScanSession and
 * setSettingsListener before the fragment is used; the Done button passes the built ticket to the
 * listener.
 */
package com.gallanor.ginger.activity.scan;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.ginger.GBaseFragment;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.scan.adapter.ScanSettingDialogAdapter;
import com.gallanor.ginger.activity.scan.settings.ChoiceSetting;
import com.gallanor.ginger.activity.scan.settings.ScanAreaSetting;
import com.gallanor.ginger.activity.scan.settings.ScanSettings;
import com.gallanor.ginger.activity.scan.settings.ScanSettingsHelper;
import com.gallanor.ginger.activity.scan.settings.Setting;
import com.gallanor.ginger.activity.scan.settings.SettingsAdapter;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.hp.mobile.scan.sdk.ScanTicketValidator;
import com.hp.mobile.scan.sdk.ScannerCapabilitiesFetcher;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.ValidationException;
import com.hp.mobile.scan.sdk.impl.escl.EsclScanSession;
import com.hp.mobile.scan.sdk.impl.utils.Utils;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Scan setting fragment
 *
 */
public class ScanSettingFragment extends GBaseFragment {
    private View validationProgressView;
    private TextView progressMessageView;
    private SettingsAdapter settingsAdapter;
    private EsclScanSession scanSession;
    /**
     * Starting ticket from setTicket; applySettings reads it only when it first creates
     * scanSettings.
     */
    private ScanTicket ticket;
    private LoadingDialog loadingDialog;
    /**
     * Capabilities cached from the session; null until fetched and cleared in onDestroyView, so
     * fetchCapabilities and applySettings both branch on it.
     */
    private ScannerCapabilities capabilities;
    private String scanTitle;
    private ScanSettings scanSettings;
    private OnSettingsSelectedListener settingsListener;
    /**
     * Name of the last chosen resolution option, used to preselect the resolution dialog by name
     * rather than by the setting's current index.
     */
    private String selectedResolution = "";
    private ScannerCapabilitiesFetcher.ScannerCapabilitiesListener capabilitiesListener = new ScannerCapabilitiesFetcher.ScannerCapabilitiesListener() {
        @Override
        public void onCapabilitiesReceived(ScannerCapabilities capabilitiesResults) {
            // The result is stored even when the fragment is detached, so a later refreshSettings
            // can still use it.
            capabilities = capabilitiesResults;
            if (!isAdded()) {
                return;
            }
            runOnMainThread(this::onCapabilitiesReady);
        }
        @Override
        public void onError(ScannerException e) {
            // Callbacks may arrive off the main thread, so both paths hop to it before touching
            // views or dialogs.
            runOnMainThread(this::onCapabilitiesError);
        }
        private void onCapabilitiesReady() {
            hideLoadingDialog();
            refreshSettings();
            progressMessageView.setVisibility(View.GONE);
        }
        private void onCapabilitiesError() {
            hideLoadingDialog();
            // The error dialog needs a host activity; without one, the loading dialog is only
            // hidden and the progress message stays as it is.
            if(getHostActivity()==null){
                return;
            }
            showConnectionError();
            progressMessageView.setVisibility(View.GONE);
        }

    };
    private Setting.SettingChangedListener<Integer> sourceListener = new Setting.SettingChangedListener<Integer>() {
        @Override
        public void onSettingChanged(Integer oldValue, Integer newValue) {
            if (!Objects.equals(oldValue, newValue)) {
                // The old source is passed along; if validation fails with a non-validation error,
                // applySettings gets this old value, finds it differs from the current one and
                // calls update with it.
                validateTicket(oldValue, scanSettings.getDuplex());
            }
        }
    };
    private Setting.SettingChangedListener<Boolean> duplexListener = new Setting.SettingChangedListener<Boolean>() {
        @Override
        public void onSettingChanged(Boolean oldValue, Boolean newValue) {
            if (!Objects.equals(oldValue, newValue)) {
                // Same as the source listener: the previous duplex value travels with the request
                // for the generic-error path.
                validateTicket(scanSettings.getSource(), oldValue);
            }
        }
    };
    private Setting.SettingChangedListener<Rect> areasListener = new Setting.SettingChangedListener<Rect>() {
        @Override
        public void onSettingChanged(Rect oldValue, Rect newValue) {
            // A rebuild is needed only when the area changes to or from null, because
            // applySettings drops the "mustHonor" setting when the area value is null.
            if (oldValue == null || newValue == null) {
                refreshSettings();
            }
        }
    };

    /**
     * Runs the task inline when already on the main looper, otherwise posts it to a main-looper
     * Handler.
     */
    private void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Creates the dialog lazily on first use. requireNonNull throws when there is no host
     * activity; the catch logs that or any show failure instead of crashing.
     */
    private void showLoadingDialog() {
        try{
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(Objects.requireNonNull(getHostActivity()));
                loadingDialog.setMessage(getString(R.string.toast_loading));
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses hide rather than dismiss so the same dialog can be shown again; onDestroy dismisses it
     * for good.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    private void showConnectionError() {
        if(getHostActivity()==null){
            return;
        }
        // Casts the host to ScanActivity for the back action below, so this fragment must be
        // hosted by that activity.
        ScanActivity activity = (ScanActivity) getHostActivity();
        new CircleDialog.Builder(activity)
                .setTitle(getString(R.string.default_alert_title))
                .setText(getString(R.string.discontact_txt))
                .setPositive(getString(R.string.button_install_bind_retry), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Retry runs the same guarded fetch, so nothing happens if capabilities
                        // were cached meanwhile or the session is gone.
                        fetchCapabilities();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                })
                .setNegative(getString(R.string.button_back_front), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        activity.switchMode(0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Fetches only when a session is set, nothing is cached yet and the session's isSupported
     * returns false. Repeat calls from onResume and onHiddenChanged do nothing once capabilities
     * are cached.
     */
    private void fetchCapabilities() {
        if (!isAdded()) {
            return;
        }
        if (scanSession != null && capabilities == null && !scanSession.isSupported()) {
            showLoadingDialog();
            scanSession.fetchCapabilities(capabilitiesListener);
            progressMessageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the fragment's listeners to the "source", "duplex" and "areas" settings of whatever
     * list the adapter holds now; it must run after the adapter's list is replaced.
     */
    private void addSettingListeners() {
        List<Setting> settings = settingsAdapter.getSettings();
        ScanSettingsHelper.addListener(settings, "source", sourceListener);
        ScanSettingsHelper.addListener(settings, "duplex", duplexListener);
        ScanSettingsHelper.addListener(settings, "areas", areasListener);
    }

    /**
     * Detaches from the adapter's current list. It must run before that list is replaced, or the
     * old settings keep references to these listeners.
     */
    private void removeSettingListeners() {
        List<Setting> settings = settingsAdapter.getSettings();
        ScanSettingsHelper.removeListener(settings, "source", sourceListener);
        ScanSettingsHelper.removeListener(settings, "duplex", duplexListener);
        ScanSettingsHelper.removeListener(settings, "areas", areasListener);
    }

    private void refreshSettings() {
        applySettings(null, null, null);
    }

    /**
     * Three cases: first call builds settings from capabilities plus the stored ticket; a non-null
     * ticket argument is applied as is; otherwise source and duplex are updated only if they
     * differ from the current values. A null capabilities field just shows the progress message.
     */
    private void applySettings(Integer source, Boolean duplex, ScanTicket ticket) {
        if (!isAdded()) {
            return;
        }
        if (capabilities != null) {
            progressMessageView.setVisibility(View.INVISIBLE);
            // Listeners are detached while settings are rebuilt and attached again at the end, so
            // change notifications raised here cannot start another validation.
            removeSettingListeners();
            if (scanSettings == null) {
                scanSettings = ScanSettingsHelper.createSettings(capabilities);
                ChoiceSetting<Integer> sources = scanSettings.getSourceChoice();
                // With exactly one source option it is selected up front, so the user does not
                // have to pick it.
                if (sources.getOptions().size() == 1) {
                    sources.setSelectedIndex(0);
                }
                // Uses the field this.ticket, not the parameter; on first creation any ticket
                // argument is ignored.
                scanSettings.applyTicket(this.ticket);
            } else {
                if (ticket != null) {
                    scanSettings.applyTicket(ticket);
                } else {
                    Integer oldSource = scanSettings.getSource();
                    Boolean oldDuplex = scanSettings.getDuplex();
                    if (!Objects.equals(oldSource, source)
                            || !Objects.equals(oldDuplex, duplex)) {
                        scanSettings.update(source, duplex);
                    }
                }
            }
            List<Setting> newItems = scanSettings.getSettingList();
            Setting areaSetting = ScanSettingsHelper.findSetting(newItems, "areas");
            // With no area setting or a null area, the "mustHonor" entry is removed from the list
            // about to be shown; the areas listener rebuilds when this changes.
            if (areaSetting == null || areaSetting.getValue() == null) {
                ScanSettingsHelper.removeSetting(newItems, "mustHonor");
            }
            settingsAdapter.setSettings(newItems);

            addSettingListeners();
        } else {
            progressMessageView.setVisibility(View.VISIBLE);
        }
    }

    private float toInches(int pixels) {
        return pixels / 300f;
    }


    /**
     * The source and duplex arguments are only used when validation fails with a generic
     * ScannerException, to restore those values.
     */
    private void validateTicket(final Integer source, final Boolean duplex) {
        final ScanTicket newTicket = buildTicket();
        // buildTicket returns null while the adapter list is empty, for example before
        // capabilities arrive, so no validation starts then.
        if (newTicket == null) {
            return;
        }
        // The overlay consumes touches (see onCreateView), so the list cannot be edited while
        // validation is pending.
        validationProgressView.setVisibility(View.VISIBLE);
        // An earlier validation is cancelled only when the session's isReady returns true, before
        // the new request starts.
        if (scanSession.isReady()) {
            scanSession.cancelValidation();
        }
        scanSession.validateTicket(newTicket, new ScanTicketValidator.ScanTicketValidationListener() {
            @Override
            public void onTicketValidated(ScanTicket validTicket) {
                // applySettings checks isAdded itself, so this is safe after detach; only the view
                // access below needs its own check.
                applySettings(null, null, validTicket);
                if (isAdded()) {
                    validationProgressView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(ScannerException exception) {
                if (isAdded()) {
                    validationProgressView.setVisibility(View.INVISIBLE);
                }
                try {
                    // Rethrowing lets catch clauses dispatch on the exception's type:
                    // ValidationException first, any other ScannerException after.
                    throw exception;
                } catch (ValidationException validationException) {
                    validationException.printStackTrace();
                    for (String message : validationException.getInvalidSettings()) {
                        // Each setting the scanner rejected is cleared in the ticket that was
                        // sent, and the cleared ticket is then applied to the settings.
                        newTicket.set(message, null);
                    }
                    applySettings(null, null, newTicket);
                } catch (ScannerException e) {
                    e.printStackTrace();
                    applySettings(source, duplex, null);
                }
            }
        });
    }

    /**
     * Builds from the adapter's current list, so it reflects edits not yet validated.
     */
    private ScanTicket buildTicket() {
        List<Setting> settings = settingsAdapter.getSettings();
        if (Utils.isNotEmptyCollection(settings)) {
            return ScanSettingsHelper.buildTicketFrom(settings);
        } else {
            return null;
        }
    }

    /**
     * Assumes setSettingsListener was called; the ticket given to the listener can be null when no
     * settings are shown.
     */
    public void submitTicket() {
        settingsListener.onSettingsSelected(buildTicket());
    }

    public void setScanTitle(String title) {
        this.scanTitle = title;
    }

    public void setSettingsListener(OnSettingsSelectedListener listener) {
        this.settingsListener = listener;
    }

    public void setTicket(ScanTicket ticket) {
        this.ticket = ticket;
    }

    /**
     * Required for capability fetching and validation; onDestroyView clears it, so a recreated
     * view needs this setter called again.
     */
    public void setScanSession(EsclScanSession scanSession) {
        this.scanSession = scanSession;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scan_settings, container, false);
        ListView optionView = (ListView) rootView.findViewById(R.id.scan_settings_view);
        progressMessageView = (TextView) rootView.findViewById(R.id.progress_message_view);
        rootView.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                settingsListener.onSettingsSelected(buildTicket());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        validationProgressView = rootView.findViewById(R.id.validation_progress_view);
        // Returning true consumes every touch, so while visible the overlay blocks input to views
        // beneath it.
        validationProgressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        settingsAdapter = new SettingsAdapter();
        optionView.setAdapter(settingsAdapter);
        // Seeds the remembered resolution name from a string resource; if no option has this name,
        // indexOf below gives -1 and no option is preselected.
        selectedResolution = getString(R.string.scan_set_two_txt);
        // Shows the progress message when capabilities are not yet cached, or builds the list at
        // once if they are.
        refreshSettings();
        optionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Setting setting = (Setting) parent.getItemAtPosition(position);
                String key = setting.getKey();
                if (setting instanceof ChoiceSetting && "resolution".equals(key)) {
                    MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_RESOLUTION");
                    final ChoiceSetting choice = (ChoiceSetting) setting;
                    List<String> selectedNames = choice.getOptionNames();
                    // Preselection is by the remembered name, so the index follows the option text
                    // even if the option list is rebuilt.
                    int defaultSelection = selectedNames.indexOf(selectedResolution);
                    String[] items = selectedNames.toArray(new String[selectedNames.size()]);
                    ScanSettingDialogUtils.showSettingDialog(getHostActivity(), choice.getTitle(), items, defaultSelection, new ScanSettingDialogAdapter.OnItemClickListener() {
                        @Override
                        public void onItemSelected(String title, int position) {
                            // Analytics events are chosen by position only; positions above 2 log
                            // nothing but are still applied.
                            if (position == 0) {
                                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_RESOLUTION_100");
                            } else if (position == 1) {
                                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_RESOLUTION_200");
                            } else if (position == 2) {
                                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_RESOLUTION_300");
                            }
                            choice.setSelectedIndex(position);
                            settingsAdapter.notifyDataSetChanged();
                            // The chosen name is remembered so the next dialog preselects it, even
                            // after settings are rebuilt.
                            selectedResolution = choice.getSelectedName();
                        }
                    });
                }
                // Not else-if with the resolution branch, but a setting cannot have both keys, so
                // at most one dialog opens. Color preselects by the setting's current index.
                if (setting instanceof ChoiceSetting && "color".equals(key)) {
                    MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_COLOR");
                    final ChoiceSetting choice = (ChoiceSetting) setting;
                    List<String> selectedNames = choice.getOptionNames();
                    String[] items = selectedNames.toArray(new String[selectedNames.size()]);
                    ScanSettingDialogUtils.showSettingDialog(getHostActivity(), choice.getTitle(), items, choice.getSelectedIndex(), new ScanSettingDialogAdapter.OnItemClickListener() {
                        @Override
                        public void onItemSelected(String title, int position) {
                            if (position == 0) {
                                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_COLOR_COLOUR");
                            } else {
                                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_COLOR_BLACK");
                            }
                            choice.setSelectedIndex(position);
                            settingsAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (setting instanceof ScanAreaSetting) {
                    MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_SIZE");

                    final ScanAreaSetting scanAreaSetting = (ScanAreaSetting) setting;
                    Map<String, Rect> areas = ScanSettingsHelper.getAreaOptions(scanAreaSetting);
                    final ArrayList<String> areaKeys = new ArrayList<>(areas.keySet());
                    final ArrayList<Rect> areaValues = new ArrayList<>(areas.values());
                    Rect value = scanAreaSetting.getValue();
                    int defaultSelection = areaValues.indexOf(value);
                    // A non-null area not among the options preselects the last entry; with 3
                    // options, a custom Rect gives index 2. A null area stays at -1, nothing
                    // preselected.
                    if (defaultSelection < 0 && value != null) {
                        defaultSelection = areaValues.size() - 1;
                    }
                    String[] items = areaKeys.toArray(new String[areaKeys.size()]);
                    ScanSettingDialogUtils.showSettingDialog(getHostActivity(), scanAreaSetting.getTitle(), items, defaultSelection, new ScanSettingDialogAdapter.OnItemClickListener() {
                        @Override
                        public void onItemSelected(String title, int position) {
                            // Analytics distinguishes only position 0 from all others; the applied
                            // area still comes from the chosen position.
                            if (position == 0) {
                                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_SIZE_A4");
                            } else {
                                MobclickAgentUtils.logTapEvent(getHostActivity(), "GINGER_TAP_EVENT_SNAP_SCANNER_SETTING_SIZE_6SIZE");
                            }
                            scanAreaSetting.setArea(areaValues.get(position));
                            settingsAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // The analytics call runs for every row tap, whether or not a dialog opened.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here rather than in onDestroyView, since hideLoadingDialog only hides it and
        // the dialog belongs to the activity window.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the adapter exists only once onCreateView has run.
        if (settingsAdapter != null) {
            removeSettingListeners();
        }
        // Dropping settings, capabilities and session makes a recreated view start from a fresh
        // fetch on a newly supplied session.
        scanSettings = null;
        capabilities = null;
        scanSession = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown: fetch if still needed. Hidden: only the loading dialog is hidden; a fetch already
        // started goes on, and its result is stored.
        if (!hidden) {
            fetchCapabilities();
        }else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_SCAN_SETTING");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Capabilities are fetched on every resume, but fetchCapabilities returns early once they
        // are cached or no session is set.
        fetchCapabilities();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_SCAN_SETTING");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Before stopping, a session whose isSupported is true refreshes its capabilities, and any
        // pending validation is cancelled so its callback does not arrive later.
        if (scanSession != null) {
            if (scanSession.isSupported()) {
                scanSession.refreshCapabilities();
            }
            if (scanSession.isReady()) {
                scanSession.cancelValidation();
            }
            // The overlay is hidden because a cancelled validation may never call back to hide it.
            validationProgressView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the ticket built from the shown settings, which is null when the list is empty.
     */
    public interface OnSettingsSelectedListener {
        void onSettingsSelected(ScanTicket ticket);
    }
}
