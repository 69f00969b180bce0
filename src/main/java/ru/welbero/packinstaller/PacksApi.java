/*
 * Retrofit interface whose single call GETs packs.json relative to the base URL.
 */
package ru.welbero.packinstaller;

import io.reactivex.Observable;
import retrofit2.http.GET;
import ru.welbero.packinstaller.model.ResultPacks;

public interface PacksApi {
    @GET("packs.json")
    Observable<ResultPacks> getPacks();
}
