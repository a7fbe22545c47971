package ui.zenmefen.util;

import zenmefen.runtime.Connector;

/**
 * A runtime connector with the path and name under which the Introspector view lists it.
 */
public class ConnectorLabel {

	private Connector connector;
	private String connectorpath;
	private String connectorname;

	/**
	 * @param connector the runtime connector
	 * @param connectorpath the folder that holds the Connector directory of its class file
	 * @param connectorname the connector's name
	 */
	public ConnectorLabel(Connector connector, String connectorpath, String connectorname) {
		this.connector= connector;
		this.connectorpath= connectorpath;
		this.connectorname= connectorname;
	}

	public Connector getConnector() {
		return connector;
	}

	public String getConnectorpath() {
		return connectorpath;
	}

	public String getConnectorname() {
		return connectorname;
	}
}
