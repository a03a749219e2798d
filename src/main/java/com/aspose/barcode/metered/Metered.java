package com.aspose.barcode.metered;

import com.aspose.barcode.internal.dm.f;

/** 
 Provides methods for setting the metered keys and checking the metered consumption quantity.
*/
public class Metered
{
	/** 
	 Sets the public key and private key and authenticates them.
	 
	 @param publicKey Public key.
	 @param privateKey Private key.
	 @throws Exception If either key is null or empty, or if authentication fails.
	*/
	public void setMeteredKey(String publicKey, String privateKey) throws Exception
	{
		if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
		{
			throw new Exception("Public key and private key should not be empty.");
		}
		f fs = new f();
		if (!fs.a(publicKey, privateKey))
		{
			throw new Exception("Authentication failed.");
		}
	}

	/** 
	 Get consumption quantity of metered data.
	*/
	public static double getConsumptionQuantity() throws Exception
	{
		f meteredInstance = f.a();
		return meteredInstance.d();
	}
}
