/*
 * Drives one native update check as a step function over JSON: each stepRound call takes the state
 * it returned last time and the outcome of the last command, and returns the new state plus the
 * commands to run next. A run begins with a start event, then asks for collectEnv, markIncomplete
 * and an http check, checkInstalled, download and commit, whose outcomes come back as env, http,
 * installed, download and committed events. Each path ends with a finish command carrying a status
 * and reason. Nothing is kept between calls, so the caller must feed back the returned state every
 * round.
 */
package cn.velrezo.modules.update;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native sync state machine. Config: {endpoint, timeoutMs?, callTimeoutMs?,
 * downloadTimeoutMs?, sampleRate?, activate?}. The endpoint's answer {hash?, full?, ...} names the
 * latest version and its full package; the answer itself becomes the version's info.
 */
public final class FlowBridge {

    private FlowBridge() {
    }

    /** The config if a sync can run on it, {status, reason} if not, null if there is none. */
    public static String runnableConfig(String configJson) throws JSONException {
        // Null or empty input means no config at all, which the start step reports as no_config;
        // malformed JSON throws JSONException to the caller.
        if (configJson == null || configJson.isEmpty()) {
            return null;
        }
        JSONObject config = new JSONObject(configJson);
        // optString gives "" both for a missing and for an empty endpoint, so either ends as
        // skipped with reason no_endpoint.
        if (config.optString("endpoint").isEmpty()) {
            return new JSONObject().put("status", "skipped").put("reason", "no_endpoint").toString();
        }
        // A runnable config comes back re-serialized; the start step tells it apart from the skip
        // answer only by the absence of a status key.
        return config.toString();
    }

    /** Takes the state (null at first) and the last outcome; returns {state, commands} or null. */
    public static String stepRound(String stateJson, String eventJson) throws JSONException {
        JSONObject event = new JSONObject(eventJson);
        String type = event.optString("type");
        // Only the first call, with null state, reads the event's deadline; later rounds keep the
        // one stored in state, so the whole run shares a single deadline.
        JSONObject state = stateJson == null ? new JSONObject().put("deadline", event.getDouble("deadline")) : new JSONObject(stateJson);
        double now = event.getDouble("now");
        double deadline = state.getDouble("deadline");
        // A deadline of 0 or less means no limit; otherwise any event at or past it ends the run,
        // e.g. deadline 60000 and now 60000 give finish timeout/deadline whatever the event type.
        if (deadline > 0 && now >= deadline) {
            return finish(state, "timeout", "deadline");
        }
        if ("start".equals(type)) {
            String runnable = runnableConfig(event.getString("config"));
            JSONObject config = runnable == null ? null : new JSONObject(runnable);
            if (config == null || config.has("status")) {
                return finish(state, "skipped", config == null ? "no_config" : config.getString("reason"));
            }
            // The run goes ahead only when the event's sample is below sampleRate: sample 0.3 with
            // sampleRate 0.25 is skipped as sampled_out, while the default 1 keeps every sample
            // under 1.
            if (event.getDouble("sample") >= config.optDouble("sampleRate", 1)) {
                return finish(state, "skipped", "sampled_out");
            }
            // resetGeneration is captured once here and sent with every commit, so commitUpdate
            // can refuse a run that a later reset overtook.
            state.put("config", config).put("resetGeneration", event.getLong("resetGeneration"));
            return round(state, command("collectEnv"));
        }
        // Every event after start needs the config stored by the start step; without it
        // getJSONObject throws JSONException.
        JSONObject config = state.getJSONObject("config");
        switch (type) {
            case "env":
                JSONObject env = event.getJSONObject("env");
                double timeoutMs = config.optDouble("timeoutMs", 5000);
                double callTimeoutMs = config.optDouble("callTimeoutMs", 10000);
                // Both timeouts are clipped to the time left: timeoutMs 5000 with 3000 left before
                // the deadline becomes 3000.
                if (deadline > 0) {
                    timeoutMs = Math.min(timeoutMs, deadline - now);
                    callTimeoutMs = Math.min(callTimeoutMs, deadline - now);
                }
                // env is kept because the http step compares the answer's hash with its
                // currentVersion and rolledBackVersion.
                state.put("env", env);
                // markIncomplete comes before the request in the commands array, so the caller
                // receives it first.
                return round(state, command("markIncomplete"), command("http").put("post", true)
                        .put("url", config.getString("endpoint")).put("body", env.toString())
                        .put("timeoutMs", timeoutMs).put("callTimeoutMs", callTimeoutMs));
            case "http":
                JSONObject info = null;
                try {
                    info = new JSONObject(event.getString("text"));
                } catch (JSONException e) {
                    // No answer, or one that is not a JSON object.
                }
                if (info == null) {
                    return finish(state, "failed", "network");
                }
                // The raw answer and its time are saved before the hash checks, because commit
                // reads state.cache and throws JSONException when it is absent.
                state.put("cache", new JSONObject().put("at", event.getDouble("at")).put("text", event.getString("text")).toString());
                String hash = info.optString("hash");
                env = state.getJSONObject("env");
                // An empty hash or the running version commits only the cache, with "" as hash and
                // info and no activation; since no hash is stored, the later committed event ends
                // as upToDate.
                if (hash.isEmpty() || hash.equals(env.opt("currentVersion"))) {
                    // Nothing new: only the answer is kept for JS.
                    return round(state, commit(state, "", "", false));
                }
                // A hash equal to the version rolled back at launch is not fetched again; this
                // path ends without a commit, so its cache is not stored.
                if (hash.equals(env.opt("rolledBackVersion"))) {
                    return finish(state, "skipped", "rolled_back");
                }
                // hash and info stay in state for the download URL, the commit and the final
                // downloaded report.
                state.put("hash", hash).put("info", info);
                return round(state, command("checkInstalled").put("hash", hash));
            case "installed":
                if (event.getBoolean("installed")) {
                    return commitDownload(state, config, event);
                }
                // The download gets its own deadline, clipped to the run's: now 1000, the default
                // downloadTimeoutMs 120000 and a run deadline of 60000 give 60000.
                double until = now + config.optDouble("downloadTimeoutMs", 120000);
                // The URL is info.full, or "" when the answer had none.
                return round(state, command("download").put("strategy", "full")
                        .put("deadline", deadline > 0 ? Math.min(until, deadline) : until)
                        .put("url", state.getJSONObject("info").optString("full")).put("hash", state.getString("hash")));
            case "download":
                if (event.optBoolean("timedOut")) {
                    return finish(state, "timeout", "download");
                }
                if (!event.getBoolean("ok")) {
                    // A failed download reports its own code, or DOWNLOAD_FAILED when the event
                    // carries none.
                    return finish(state, "failed", event.optString("code", "DOWNLOAD_FAILED"));
                }
                return commitDownload(state, config, event);
            case "committed":
                if (event.optBoolean("error")) {
                    return finish(state, "failed", "commit_error");
                }
                if (!event.getBoolean("ok")) {
                    return finish(state, "skipped", event.optString("reason", "reset"));
                }
                // Only the new-version path of the http step stores hash, so its absence marks the
                // cache-only commit.
                if (!state.has("hash")) {
                    return finish(state, "upToDate", "");
                }
                // activated reads the flag commitDownload stored, which is set on every path that
                // commits a hash.
                return round(state, command("finish").put("status", "downloaded").put("reason", "")
                        .put("hash", state.getString("hash")).put("activated", state.getBoolean("activate")));
            default:
                // Unknown event types return null, with no new state for the caller.
                return null;
        }
    }

    private static String commitDownload(JSONObject state, JSONObject config, JSONObject event) throws JSONException {
        // crashHold on the installed or download event forces activation even when config.activate
        // is false or absent; getBoolean throws if the event lacks it.
        boolean activate = config.optBoolean("activate") || event.getBoolean("crashHold");
        state.put("activate", activate);
        return round(state, commit(state, state.getString("hash"), state.getJSONObject("info").toString(), activate));
    }

    /**
     * Builds the commit command for both the cache-only and the download commit; state must hold
     * resetGeneration and cache or JSONException is thrown.
     */
    private static JSONObject commit(JSONObject state, String hash, String hashInfo, boolean activate) throws JSONException {
        return command("commit").put("hash", hash).put("hashInfo", hashInfo)
                .put("resetGeneration", state.getLong("resetGeneration")).put("activate", activate)
                .put("cache", state.getString("cache"));
    }

    private static String finish(JSONObject state, String status, String reason) throws JSONException {
        return round(state, command("finish").put("status", status).put("reason", reason));
    }

    private static JSONObject command(String type) throws JSONException {
        return new JSONObject().put("type", type);
    }

    /**
     * Serializes the state, changed in place by the caller, with the commands in the order given.
     */
    private static String round(JSONObject state, JSONObject... commands) throws JSONException {
        return new JSONObject().put("state", state).put("commands", new JSONArray(Arrays.asList(commands))).toString();
    }
}
