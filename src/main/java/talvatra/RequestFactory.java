/*
 * Builds JSON license-check requests from product info and a list of machine ids, both captured at
 * construction. Each createRequest call fills a new JSONObject, so requests never share state.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Builds the body of a license check: product, version, machine ids and the license, if any.
 */
public class RequestFactory
{
	private final ProductInfo productInfo;
	private final List machineIds;

	public RequestFactory( @NotNull final ProductInfo productInfo, @NotNull final List machineIds )
	{
		this.productInfo = productInfo;
		this.machineIds = machineIds;
	}

	@NotNull
	public JSONObject createRequest( @Nullable final String licenseText )
	{
		final JSONObject request = new JSONObject();
		request.put( "product", productInfo.getProductId() );
		request.put( "version", productInfo.getVersion() );
		request.put( "build", productInfo.getBuild() );
		final JSONArray ids = new JSONArray();
		// Each id is stored as its toString text, so any element type works. A null element throws
		// NullPointerException, and an empty list gives an empty machineIds array.
		for (Object id : machineIds)
			ids.add( id.toString() );
		request.put( "machineIds", ids );
		// Without license text, the license key is left out of the request rather than set to
		// null.
		if (licenseText != null)
			request.put( "license", licenseText );
		return request;
	}
}
