/*
 * Sends one HTML message through an authenticating SMTP session that requires STARTTLS. The
 * credentials given to the constructor are handed to the session's authenticator. The outcome is
 * returned as one of Utility's status strings rather than as an exception.
 */
package mrw.com.roadwarrior;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends an e-mail over SMTP with authentication. Host and port come from the system properties
 * mail.smtp.host and mail.smtp.port, by default Gmail's SMTP server.
 */
public class GmailSender {

	private final String user;
	private final String pwd;

	public GmailSender(String user, String pwd) {
		this.user = user;
		this.pwd = pwd;
	}

	public String sendMail(String subject, String body, String from, String to) {
		Properties props = new Properties();
		// A system property of the same name takes precedence over the default host and port.
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");
		// Because mail.smtp.auth is true, the session asks this authenticator for the stored user
		// and password when the server requires login.
		Session session = Session.getInstance(props, new javax.mail.Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, pwd);
			}
		});
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(from));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			message.setSubject(subject);
			message.setContent(body, "text/html; charset=utf-8");
			Transport.send(message);
			return Utility.EMAIL_SEND_SUCCESS;
		} catch (Exception e) {
			Utility.l("e", "=== GmailSender.sendMail(): e=" + e);
			return Utility.EMAIL_SEND_FAIL;
		}
	}
}
