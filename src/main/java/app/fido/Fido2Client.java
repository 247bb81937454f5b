/*
 * Binds the FIDO2 Api definition to a GoogleApi client so requests go through Google Play
 * services.
 */
package app.fido;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import apifactory.ApiFactory;

/**
 * Client for the FIDO2 API; the constructor only forwards its arguments to GoogleApi.
 */
public final class Fido2Client extends GoogleApi {

  /**
   * Built once as a static, named Fido.FIDO2_API, with an ApiFactory created from 3 and a new
   * ClientKey.
   */
  public static final Api fido2Api =
      new Api(
          "Fido.FIDO2_API", new ApiFactory(3), new Api.ClientKey());

  public Fido2Client(
      Context context,
      HiddenActivity hiddenActivity,
      Api apiWrapper,
      Api.ApiOptions settings,
      GoogleApi.Settings callback) {
    super(context, hiddenActivity, apiWrapper, settings, callback);
  }
}
