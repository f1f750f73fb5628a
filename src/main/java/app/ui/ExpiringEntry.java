package app.ui;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.GenUtil;
import app.bridge2.CreatedKeyProvider;
import app.bridge2.DatePatternProvider;
import app.bridge2.DefaultReasonProvider;
import app.bridge2.DefaultSourceProvider;
import app.bridge2.ExpiryKeyProvider;
import app.bridge2.NoExpiryProvider;
import app.bridge2.ReasonKeyProvider;
import app.bridge2.SourceKeyProvider;

public abstract class ExpiringEntry<T> extends StoredEntry<T> {
	/**
	 * One shared SimpleDateFormat, which is not thread-safe, so concurrent parse or format calls
	 * on it can corrupt each other.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DatePatternProvider.getDatePattern());
	protected final Date created;
	protected final String source;
	protected final Date expiryDate;
	protected final String reason;

	public ExpiringEntry(T key, Date created, String source, Date expiryDate, String reason) {
		super(key);
		// Null arguments take defaults: created becomes now, and source and reason become provider
		// defaults; a null expiry means it never expires.
		this.created = (created == null) ? new Date() : created;
		this.source = (source == null) ? DefaultSourceProvider.getDefaultSource() : source;
		this.expiryDate = expiryDate;
		this.reason = (reason == null) ? DefaultReasonProvider.getDefaultReason() : reason;
	}

	protected ExpiringEntry(T key, JsonObject jsonObject) {
		super(key, jsonObject);
		Date date;
		try {
			// A missing or unparsable created date becomes the time of loading, so the stored
			// creation time is lost.
			date = GenUtil.hasMember(jsonObject, CreatedKeyProvider.getCreatedKey())
			? GenUtil.parseDate(DATE_FORMAT, GenUtil.getAsString(GenUtil.getMember(jsonObject, CreatedKeyProvider.getCreatedKey())))
					: new Date();
		} catch (ParseException parseException) {
			date = new Date();
		}

		created = date;
		source = GenUtil.hasMember(jsonObject, SourceKeyProvider.getSourceKey())
			? GenUtil.getAsString(GenUtil.getMember(jsonObject, SourceKeyProvider.getSourceKey())) : DefaultSourceProvider.getDefaultSource();

			Date date2;
			try {
				// A missing or unparsable expiry becomes null, which makes the entry permanent
				// rather than rejecting it.
				date2 = GenUtil.hasMember(jsonObject, ExpiryKeyProvider.getExpiryKey())
				? GenUtil.parseDate(DATE_FORMAT, GenUtil.getAsString(GenUtil.getMember(jsonObject, ExpiryKeyProvider.getExpiryKey()))) : null;
			} catch (ParseException parseException) {
				date2 = null;
			}

			expiryDate = date2;
			reason = GenUtil.hasMember(jsonObject, ReasonKeyProvider.getReasonKey())
				? GenUtil.getAsString(GenUtil.getMember(jsonObject, ReasonKeyProvider.getReasonKey())) : DefaultReasonProvider.getDefaultReason();
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public String getReason() {
		return reason;
	}

	@Override
	boolean isExpired() {
		// Expired only once the expiry is strictly before now; null never expires.
		return (expiryDate == null) ? false : GenUtil.isBefore(expiryDate, new Date());
	}

	@Override
	protected void writeJson(JsonObject jsonObject) {
		GenUtil.addString(jsonObject, CreatedKeyProvider.getCreatedKey(), GenUtil.formatDate(DATE_FORMAT, created));
		GenUtil.addString(jsonObject, SourceKeyProvider.getSourceKey(), source);
		// A null expiry is written as the no-expiry text, which fails to parse on load and so
		// reads back as null again.
		GenUtil.addString(jsonObject, ExpiryKeyProvider.getExpiryKey(), (expiryDate == null) ? NoExpiryProvider.getNoExpiryText() : GenUtil.formatDate(DATE_FORMAT, expiryDate));
		GenUtil.addString(jsonObject, ReasonKeyProvider.getReasonKey(), reason);
	}
}
