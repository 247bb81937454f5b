package app.fido;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;
import androidx.lifecycle.s0_2;

import googleapi.ApiCallback;
import googleapi.ApiClient;
import googleapi.ApiSettings;

import apifactory.ApiFactory;

import apicore.ApiWrapper;

/**
 * Client for the FIDO2 API; the constructor only forwards its arguments to ApiClient.
 */
public final class Fido2Client extends ApiClient {

  /**
   * Single static handle for the FIDO2 API. The constructor accepts any wrapper, so callers choose
   * whether to pass this one.
   */
  public static final ApiWrapper fido2Api =
      new ApiWrapper(
          "Fido.FIDO2_API", new ApiFactory(3), new s0_2());

  public Fido2Client(
      Context context,
      HiddenActivity hiddenActivity,
      ApiWrapper apiWrapper,
      ApiSettings settings,
      ApiCallback callback) {
    super(context, hiddenActivity, apiWrapper, settings, callback);
  }
}
